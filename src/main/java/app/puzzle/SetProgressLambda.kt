/*
 * Forwards a progress value unchanged to the activity's progress view.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

internal class SetProgressLambda(private val activity: PuzzleActivity): (Int) -> Unit {
    override fun invoke(progress: Int) {
        activity.binding.progressView.setProgress(progress)
    }
}
