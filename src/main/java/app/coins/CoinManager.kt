/*
 * Process-wide holder of the user's coin balance, kept in a LiveData and mirrored to the
 * "user_coins_balance" preference. The balance is loaded when the object is created and reloaded
 * on demand while still empty. Every change goes through updateBalance, which writes both the
 * LiveData and the preference. consumeCoins and addCoins apply the change locally first, then
 * forward it to the repository only when the network is connected.
 */
package app.coins

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.NetworkStatus
import injection.RepositoryHolder
import app.util2.IntPrefProperty
import app.util2.SpUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource

object CoinManager {
    /**
     * Reuses the shared repository if RepositoryHolder already holds one; otherwise builds one
     * from the application context and registers it for later callers.
     */
    private val repository: WallpapersRepository = WallpaperApplication.context.let { context ->
        RepositoryHolder.repository ?: context.applicationContext.let { applicationContext ->
            DefaultWallpapersRepository(
                WallpapersLocalDataSource(applicationContext),
                WallpapersRemoteDataSource(applicationContext)
            ).also { RepositoryHolder.repository = it }
        }
    }
    /**
     * Null only until loadBalance runs; readers here treat null as 0.
     */
    val balance = MutableLiveData<Int>()

    init {
        loadBalance()
    }

    fun getBalance(): LiveData<Int> {
        if (balance.value == null) {
            loadBalance()
        }
        return balance
    }

    /**
     * Falls back to 0 when preferences are not initialised, and the stored value must be a Number
     * for the cast below. It sets the LiveData value directly, so it must run on the main thread.
     */
    fun loadBalance() {
        var balanceValue: Any? = 0
        val key = IntPrefProperty("user_coins_balance")
        // SpUtils 未初始化时使用默认值 0
        if (SpUtils.prefs == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
        } else {
            balanceValue = key.invoke()
        }
        balance.value = (balanceValue as Number).toInt()
    }

    @Synchronized
    fun updateBalance(delta: Int) {
        val currentValue = balance.value ?: 0
        val newValue = currentValue + delta
        balance.value = newValue
        SpUtils.putInt("user_coins_balance", newValue)
    }

    suspend fun consumeCoins(amount: Int, unlockId: Int, ): Boolean {
        // 本地先扣减余额
        updateBalance(-amount)

        // 远程更新
        if (NetworkStatus.isConnected) {
            repository.consumeCoins(amount, unlockId)
            return true
        }
        return true
    }

    suspend fun addCoins(amount: Int, unlockId: Int) {
        // 本地先增加余额
        updateBalance(amount)

        // 远程更新
        if (NetworkStatus.isConnected) {
            repository.saveCoins(amount, unlockId)
        }
    }

    // 获取当前余额
    fun getCurrentBalance(): Int = balance.value ?: 0
}
