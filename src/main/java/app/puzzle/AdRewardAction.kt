/*
 * A no-argument callback that tries to show the more-reward ad; if it is not shown, it toasts an
 * error and resets the ad request flags.
 */
package app.puzzle

import ads.PuzzleMoreRewardPlacement
import app.util.showToast
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class AdRewardAction(
    private val activity: PuzzleActivity
) : () -> Unit {

    override fun invoke() {
        val shown = PuzzleMoreRewardPlacement.tryShow(activity, true)
        if (!shown) {
            activity.showToast(R.string.puzzle_live_ad_error_hint)
            activity.viewModel.resetAdState()
        }
        activity.adManager.hideLoading()
    }
}
