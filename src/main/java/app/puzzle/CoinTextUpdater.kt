/*
 * Shows a coin balance as the title text in plain decimal, so 35 becomes "35".
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

internal class CoinTextUpdater(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(coinBalance: Int) {
        activity.binding.titleText.text = "$coinBalance"
    }
}
