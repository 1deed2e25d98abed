/*
 * Wraps the value in a SelectPieceLambda with the activity and hands it to runIfNotFinishing.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class IntTaskPoster(private val activity: PuzzleActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        val activity = activity
        activity.runIfNotFinishing(SelectPieceLambda(activity, value))
    }
}
