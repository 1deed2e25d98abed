/*
 * Tries PuzzleHint.tryShow; only when it returns false is showHintError called with the stored
 * value.
 */
package app.puzzle

import ads.PuzzleHint
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class PositionShowTask(private val activity: PuzzleActivity, private val i: Int) : () -> Unit {

    override fun invoke() {
        if (!PuzzleHint.tryShow(activity)) {
            activity.showHintError(i)
        }
    }
}
