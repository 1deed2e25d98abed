/*
 * Suspending wrapper that asks CoinManager to consume the given coin count, always passing 1 as
 * the second argument.
 */
package app.puzzle

import app.coins.CoinManager

internal class ConsumeCoinsJob(private val coins: Int) {
    suspend fun run() {
        CoinManager.consumeCoins(coins, 1)
    }
}
