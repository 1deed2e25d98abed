package app.clicklisteners

import app.analytics.AnalyticsEvents
import app.coins.CoinManager

class UnlockDelayCoroutine(private val fragment: UnlockDialogFragment) {
    /**
     * Coins are charged before the listener hears of the unlock, and only then is the dialog
     * closed.
     */
    suspend operator fun invoke() {
        CoinManager.consumeCoins(fragment.coins, 0)
        fragment.listener?.onCoinsUnlock()
        AnalyticsEvents.dismissDialogSafely(fragment)
    }
}
