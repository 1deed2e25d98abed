/*
 * When run, consumes the fragment's coins through CoinManager with 0 as the second argument, tells
 * the listener about the coin unlock if one is set, then dismisses the dialog.
 */
package app.clicklisteners

import app.analytics.AnalyticsEvents
import app.coins.CoinManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class UnlockDelayCoroutine(
    private val fragment: UnlockDialogFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CoinManager.consumeCoins(fragment.coins, 0)
        fragment.listener?.onCoinsUnlock()
        AnalyticsEvents.dismissDialogSafely(fragment)
    }
}
