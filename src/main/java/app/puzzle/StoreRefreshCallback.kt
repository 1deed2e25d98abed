/*
 * On success, bounces the center mark view; on failure it does nothing.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class StoreRefreshCallback(
    private val activity: PuzzleActivity
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            activity.binding.markCenter.playBounceAnimation()
        }
    }
}
