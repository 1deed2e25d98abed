/*
 * Last stage of the charge animation: when the end segment finishes, it runs the view's endAction,
 * read at that moment, if one is set.
 */
package widget.charge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tallatro.widget.ChargeView

class ChargeEndActionListener(private val chargeView: ChargeView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        chargeView.endAction?.invoke()
    }
}
