/*
 * Retry callback that forwards spin event 12 to the given activity.
 */
package app.coins.lucky

import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity

class LuckyRetryAction(
    private val activity: LuckyActivity
) : () -> Unit {
    override fun invoke() {
        LuckyActivity.onSpinEvent(activity, 12)
    }
}
