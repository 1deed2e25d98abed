/*
 * A no-argument callback that toasts the ad error hint and hides the ad manager's loading
 * indicator.
 */
package app.puzzle

import app.util.showToast
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class RetryAction(
    private val activity: PuzzleActivity
) : () -> Unit {

    override fun invoke() {
        activity.showToast(R.string.puzzle_live_ad_error_hint)
        activity.adManager.hideLoading()
    }
}
