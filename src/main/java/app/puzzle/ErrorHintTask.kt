/*
 * Shows an error hint chosen by code: code 3 anchors it to markLeft through showErrorHint, code 5
 * shows it as a toast, and every other code does nothing.
 */
package app.puzzle

import app.util.AppUtils
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class ErrorHintTask(private val code: Int, private val activity: PuzzleActivity) : () -> Unit {

    override fun invoke() {
        val activity = activity
        if (this.code != 3) {
            if (this.code == 5) {
                AppUtils.showToast(activity, R.string.puzzle_live_ad_error_hint)
            }
        } else {
            activity.showErrorHint(activity.binding.markLeft, R.string.puzzle_live_ad_error_hint)
        }
    }
}
