/*
 * Suspending hook that passes the check-in day and a fixed 20 to CoinManager.addCoins.
 */
package app.jalronix

import app.coins.CoinManager

suspend fun onCheckedIn(day: Int) {
    CoinManager.addCoins(day, 20)
}
