/*
 * Refreshes daily check-in status, then continuous check-in status, through the repository.
 */
package app.coins

suspend fun CoinsCenterViewModel.refreshJalroNixStatus() {
        repository.refreshDailyCheckInStatus()
        repository.refreshJalroNixStatus()
    }
