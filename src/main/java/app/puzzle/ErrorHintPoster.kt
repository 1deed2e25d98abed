/*
 * Wraps the given code in an ErrorHintTask and hands it to the activity's runIfNotFinishing.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class ErrorHintPoster(private val activity: PuzzleActivity) : (Int) -> Unit {

    override fun invoke(code: Int) {
        val activity = activity
        activity.runIfNotFinishing(ErrorHintTask(code, activity))
    }
}
