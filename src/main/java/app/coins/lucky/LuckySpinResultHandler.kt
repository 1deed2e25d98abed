/*
 * Ends the spinning state, then shows the drawn coin count on the wheel unless it is the -1
 * sentinel.
 */
package app.coins.lucky

import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity

class LuckySpinResultHandler(
    private val activity: LuckyActivity
) : (Long) -> Unit {
    override fun invoke(coinCount: Long) {
        activity.updateSpinState(false)
        if (coinCount != -1L) {
            activity.luckyBinding.luckSpin.showResult(coinCount)
        }
    }
}
