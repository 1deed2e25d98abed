/*
 * Stops the held layout's animations whenever invoked; the passed view is ignored.
 */
package app.charge.widget

import android.view.View
import com.tallatro.widget.ChargeAnimLayout

class ChargeLayoutClickListener(
    private val layout: ChargeAnimLayout,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        layout.releaseAnimations()
    }
}
