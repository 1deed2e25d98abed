package com.tallatro.wallpaper.data.sync

import app.coins.CoinManager
import app.util2.SpUtils
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoinsSyncTask(
    private val repository: WallpapersRepository
) : LocalOnlineSyncTask2<Int, Int>() {

    companion object {
        private const val TAG = "Sync/CoinsTask"
    }

    override suspend fun getLocalData(): Int {
        val local = CoinManager.getCurrentBalance()
        return local
    }

    override suspend fun getOnlineData(): Int {
        val online = repository.getCoins()
        return online
    }

    // First: balance to write locally, second: difference to upload; -1 means nothing to sync.
    override suspend fun diff(local: Int, online: Int): Pair<Int, Int> {
        val coinsDiff = local - online
        // Example: local 50, online 80 gives (80, -1) to store 80 locally; local 80, online 50
        // gives (-1, 30) to upload 30.
        return if (local < online) online to -1 else if (local > online) -1 to coinsDiff else -1 to -1
    }

    override suspend fun syncToLocal(local: Int) {
        // Skips the -1 marker, and also a zero balance.
        if (local > 0) {
            SpUtils.putInt("user_coins_balance", local)
            // The balance LiveData takes values on the main thread only; the worker runs on IO.
            withContext(Dispatchers.Main) { CoinManager.updateBalance(local - CoinManager.getCurrentBalance()) }
        }
    }

    override suspend fun syncToOnline(online: Int) {
        // Skips the -1 marker, so a non-positive difference is never uploaded.
        if (online > 0) repository.saveCoins(online, 19)
    }
}
