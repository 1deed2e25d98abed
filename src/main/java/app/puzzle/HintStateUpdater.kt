/*
 * Refreshes the left hint mark from a coin count and three flags. The insufficient flag picks
 * between the default bridge text and the bridge style with the buy-hint text color.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import com.tallatro.wallpaper.ui.views.ComerMarkLayout
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class HintStateUpdater(private val activity: PuzzleActivity) : (Int, Boolean, Boolean, Boolean) -> Unit {

    override fun invoke(coinCount: Int, isInsufficient: Boolean, shouldBounce: Boolean, shouldUpdateState: Boolean) {
        if (isInsufficient) {
            activity.binding.markLeft.setDefaultStyleBridgeText(coinCount)
        } else {
            ComerMarkLayout.applyBridgeStyle(
                activity.binding.markLeft, coinCount,
                R.color.puzzle_comer_hint_buy_text_color
            )
        }
        // Bounce and the state change are applied independently of the style branch and of each
        // other, so any mix of the two flags is valid.
        if (shouldBounce) activity.binding.markLeft.playBounceAnimation()
        if (shouldUpdateState) activity.binding.markLeft.setState(4)
    }
}
