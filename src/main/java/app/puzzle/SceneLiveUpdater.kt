/*
 * Updates the right-hand mark view with a value. It uses either the default style text or the
 * bridge style in the live-buy text color. It can also play a bounce animation and set the view's
 * state to 4.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import com.tallatro.wallpaper.ui.views.ComerMarkLayout
import cool.wallpapers.themes.widget.icon.background.pack.R

class SceneLiveUpdater(
    private val activity: PuzzleActivity
) : (Int, Boolean, Boolean, Boolean) -> Unit {

    /**
     * The three flags act independently, so any mix of them can be applied in one call.
     */
    override fun invoke(
        value: Int,
        showDefaultFormat: Boolean,
        animate: Boolean,
        notify: Boolean
    ) {
        if (showDefaultFormat) {
            activity.binding.markRight.setDefaultStyleBridgeText(value)
        } else {
            ComerMarkLayout.applyBridgeStyle(
                activity.binding.markRight, value,
                R.color.puzzle_comer_live_buy_text_color
            )
        }
        if (animate) {
            activity.binding.markRight.playBounceAnimation()
        }
        if (notify) {
            activity.binding.markRight.setState(4)
        }
    }
}
