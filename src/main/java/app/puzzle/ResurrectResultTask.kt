/*
 * Applies the outcome of a reward attempt by code. Code 1 on success dismisses the quit dialog and
 * adds health, and code 3 on success clears the right mark and buys prop type 2; their failures
 * show the error hint as a toast or next to markRight. Code 5 passes the flag to postStoreReward,
 * and other codes do nothing.
 */
package app.puzzle

import app.analytics.AnalyticsEvents
import app.binding.PuzzleLayoutBinding
import app.util.AppUtils
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class ResurrectResultTask(
    private val activity: PuzzleActivity,
    private val code: Int,
    private val success: Boolean
) : () -> Unit {

    override fun invoke() {
        val activity = activity
        val success = this.success
        if (this.code != 1)  {
            if (this.code != 3) {
                if (this.code == 5) {
                    activity.postStoreReward(success, R.string.puzzle_live_ad_error_hint)
                }
            } else if (success) {
                (activity.viewBinding as PuzzleLayoutBinding).markRight.setRight(0)
                val control = activity.control
                // Example: a storeTypeTwoAmount of 4 buys 4, while 0 or a negative value falls
                // back to 2.
                val tempCount = if (control.storeTypeTwoAmount > 0) control.storeTypeTwoAmount else 2
                control.buyProp(2, -1, tempCount, 0)
            } else {
                val markLayout = (activity.viewBinding as PuzzleLayoutBinding).markRight
                activity.showErrorHint(markLayout, R.string.puzzle_live_ad_error_hint)
            }
        } else {
            if (success) {
                val quitDialog = activity.quitDialog
                // The quit dialog may not exist; health is added either way.
                if (quitDialog != null) {
                    AnalyticsEvents.dismissDialogSafely(quitDialog)
                }
                val control = activity.control
                // The same fallback applies: storeTypeTwoAmount, or 2 when it is zero or less.
                control.healthLeft += if (control.storeTypeTwoAmount > 0) control.storeTypeTwoAmount else 2
                control.notifyHealth()
                control.updateLive()
            } else {
                AppUtils.showToast(activity, R.string.puzzle_live_ad_error_hint)
            }
        }
    }
}
