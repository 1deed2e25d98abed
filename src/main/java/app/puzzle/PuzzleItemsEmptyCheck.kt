/*
 * Returns true when AnalyticsEvents.isDialogShowing reports any of six activity dialogs as
 * showing, checked in the order loading, pause, quit, reward, tip, progress; the || chain stops at
 * the first true.
 */
package app.puzzle

import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class PuzzleItemsEmptyCheck(private val activity: PuzzleActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = activity
        return AnalyticsEvents.isDialogShowing(activity.loadingDialog) ||
                AnalyticsEvents.isDialogShowing(activity.pauseDialog) ||
                AnalyticsEvents.isDialogShowing(activity.quitDialog) ||
                AnalyticsEvents.isDialogShowing(activity.rewardDialog) ||
                AnalyticsEvents.isDialogShowing(activity.tipDialog) ||
                AnalyticsEvents.isDialogShowing(activity.progressDialog)
    }
}
