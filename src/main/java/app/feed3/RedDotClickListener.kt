package app.feed3

import android.view.View
import helper.PrefsHelper
import app.main.RedDotCalculate
import app.main.RedDotState

class RedDotClickListener(
    val onClick: DiyEditSharedViewModel?
) : (View) -> Unit {
    /**
     * Records the click time, hides the DIY red dot and marks it checked.
     */
    override fun invoke(view: View) {
        onClick?.onAction(2)
        val currentTime = System.currentTimeMillis()
        PrefsHelper.putLong("diy_red_dot_time", currentTime)
        RedDotState.instance.diyRedDotState.value = false
        RedDotCalculate.diyRedDotChecked = true
    }
}
