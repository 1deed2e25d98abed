/*
 * Suspending wrapper that adds the given amount through CoinManager, always passing 25 as the
 * second argument.
 */
package app.puzzle

import app.coins.CoinManager

internal class SaveCoinsJob(private val amount: Int) {
    suspend fun run() {
        CoinManager.addCoins(amount, 25)
    }
}
