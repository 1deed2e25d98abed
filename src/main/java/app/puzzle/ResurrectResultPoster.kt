/*
 * Packs the code and success flag into a ResurrectResultTask and hands it to runIfNotFinishing.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class ResurrectResultPoster(private val activity: PuzzleActivity) : (Int, Boolean) -> Unit {

    override fun invoke(code: Int, success: Boolean) {
        val activity = activity
        activity.runIfNotFinishing(ResurrectResultTask(activity, code, success))
    }
}
