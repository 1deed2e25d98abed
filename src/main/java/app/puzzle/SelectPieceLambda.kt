/*
 * Keeps an index and, when invoked, forwards it to the activity's showLiveAdError.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

internal class SelectPieceLambda(private val activity: PuzzleActivity, private val index: Int) : () -> Unit {

    override fun invoke() {
        activity.showLiveAdError(index)
    }
}
