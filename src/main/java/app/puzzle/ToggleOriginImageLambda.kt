/*
 * Switches the original-image view between shown and hidden, and logs each tap as a "puzzle_props"
 * analytics event with the activity's stats.
 */
package app.puzzle

import app.analytics.AnalyticsEvents
import app.dispatch.hide
import app.dispatch.show
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

internal class ToggleOriginImageLambda(private val activity: PuzzleActivity) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // Alpha is reset to 1 first because the layout fade leaves it at 0, which would keep a
        // shown view invisible.
        activity.binding.ivOriginPuzzle.alpha = 1f

        if (activity.binding.ivOriginPuzzle.isShown) {
            activity.binding.ivOriginPuzzle.hide()
        } else {
            activity.binding.ivOriginPuzzle.show()
        }
        AnalyticsEvents.logEventWithExtras("puzzle_props", "image_click", activity.statsBundle)
    }
}
