/*
 * Wraps the value in a PositionShowTask and hands it to the activity's runIfNotFinishing.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class PositionShowPoster(private val activity: PuzzleActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        val activity = activity
        activity.runIfNotFinishing(PositionShowTask(activity, value))
    }
}
