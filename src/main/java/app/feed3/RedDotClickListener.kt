/*
 * Handles a click by reporting position 2 to the optional callback, then saving the click time and
 * clearing the diy red dot state and its checked flag.
 */
package app.feed3

import android.view.View
import app.util2.SpUtils
import app.main.RedDotCalculate
import app.main.RedDotState

class RedDotClickListener(
    val onClick: PositionCallback?
) : (View) -> Unit {
    override fun invoke(view: View) {
        onClick?.onItemSelected(2)
        val currentTime = System.currentTimeMillis()
        SpUtils.putLong("diy_red_dot_time", currentTime)
        RedDotState.instance.diyRedDotState.value = false
        RedDotCalculate.diyRedDotChecked = true
    }
}
