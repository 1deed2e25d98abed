/*
 * Takes a coin count and shows an UnlockDialogFragment built from it and the activity's dim
 * actions. The dialog goes on the activity's fragment manager under the fixed tag "unlock".
 */
package app.clicklisteners

import app.analytics.AnalyticsEvents.showDialogSafely as showDialog
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity

class UnlockHandler(
    private val activity: ChargeDetailActivity
) : (Int) -> Unit {

    override fun invoke(coins: Int) {
        val dialog = UnlockDialogFragment.newInstance(
            coins,
            activity.showDimAction,
            activity.hideDimAction
        )
        showDialog(dialog, activity.supportFragmentManager, "unlock")
    }

}
