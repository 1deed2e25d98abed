/*
 * Reports a game error with a toast, sets the activity's result and closes the activity, setting
 * the result before finish is called.
 */
package app.puzzle

import app.util.showToast
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class ShowErrorAndFinishLambda(private val activity: PuzzleActivity) : () -> Unit {
    override fun invoke() {
        activity.showToast(R.string.puzzle_game_error_hint)
        activity.setResultIntent()
        activity.finish()
    }
}
