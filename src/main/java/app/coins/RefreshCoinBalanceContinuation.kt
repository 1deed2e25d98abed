/*
 * Reloads through CoinManager; a null or -1 balance leaves the label text unchanged.
 */
package app.coins

/**
 * 仅查询并更新金币余额，不重新请求任务列表。
 */
suspend fun CoinsCenterViewModel.refreshCoinBalance() {
        CoinManager.loadBalance()
        val latest = coinBalance.value ?: -1
        if (latest != -1) {
            mutableCoinBalanceLabel.value = latest.toString()
        }
    }
