/*
 * Dispatches a two-argument ad result to the puzzle activity, and does nothing if the activity is
 * finishing. Code 3 buys a prop on success or shows an error hint by the left mark on failure.
 * Code 5 posts a store reward, and other codes are ignored.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class ResultCallback(
    private val activity: PuzzleActivity
) : (Int, Boolean) -> Unit {

    override fun invoke(resultCode: Int, success: Boolean) {
        activity.runIfNotFinishing {
            when (resultCode) {
                3 -> {
                    if (success) {
                        // Uses storeTypeOneAmount when positive, otherwise 2; e.g. 0 gives 2, 5 gives
                        // 5.
                        activity.control.buyProp(1, -1, activity.control.storeTypeOneAmount.takeIf { it > 0 } ?: 2, 0)
                    } else {
                        activity.showErrorHint(activity.binding.markLeft, R.string.puzzle_live_ad_error_hint)
                    }
                }

                5 -> {
                    // Success and failure both go to postStoreReward.
                    activity.postStoreReward(success, R.string.puzzle_live_ad_error_hint)
                }
            }
        }
    }
}
