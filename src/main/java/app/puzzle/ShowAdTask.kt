/*
 * Refreshes the activity's ad manager with the current hasBottomAd result and does nothing else.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class ShowAdTask(private val activity: PuzzleActivity) : () -> Unit {

    override fun invoke() {
        val activity = activity
        activity.adManager.refresh(activity.hasBottomAd())
    }
}
