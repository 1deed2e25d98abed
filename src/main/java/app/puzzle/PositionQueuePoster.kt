/*
 * Wraps the value as a PositionQueueTask slot id and hands it to runIfNotFinishing.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class PositionQueuePoster(private val activity: PuzzleActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        val activity = activity
        activity.runIfNotFinishing(PositionQueueTask(activity, value))
    }
}
