/*
 * Drives a lucky-spin wheel page. On creation it checks connectivity, then loads coin tasks,
 * server time and a JSON config saved in app files in parallel, and publishes a LuckyResult
 * through LiveData. Later loads and restarts rebuild the result from the in-memory luckyConfig
 * with every wheel slot reset; a restarting flag keeps overlapping restarts from running together.
 * Server time arrives in seconds and is kept in milliseconds in lastLuckyTime, and the config is
 * written back through SaveLuckyConfigToCache on the IO dispatcher.
 */
package app.coins.lucky

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coins.CoinManager
import flags.LuckyFlags
import com.google.gson.Gson
import app.util.AppUtils
import app.util2.FileUtils
import app.util2.SpUtils
import app.wallpaper.util.LoggingExceptionHandler
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.coin.Lucky
import com.tallatro.wallpaper.data.model.coin.LuckyConfig
import com.tallatro.wallpaper.data.model.coin.LuckyResult
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import ui.viewmodel.SingleEvent

class LuckyViewModel(
    application: Application, private val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {

    /**
     * Each mutable holder is exposed read-only by the property after it; event carries a one-shot
     * SingleEvent, sent when no network is found and when a first load finishes.
     */
    val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loading
    val event = MutableLiveData<SingleEvent<Unit>>()
    val noNetworkEvent: LiveData<SingleEvent<Unit>> = event

    val luckyResult = MutableLiveData<LuckyResult>()
    val luckyResultData: LiveData<LuckyResult> = luckyResult

    var spinInProgress = false

    val luckyConfig = LuckyConfig()
    var currentLucky: Lucky? = null
    var lastLuckyTime: Long = 0
    var luckyTimeValid = false

    val jsonSerializer = Gson()
    private var restarting = false

    init {
        // The flag is cleared before the first load so a new page starts with no spin running.
        LuckyFlags.spinStarted = false
        getLucky()
    }

    fun getLucky() {
        viewModelScope.launch(LoggingExceptionHandler.instance) {
            loading.value = true
            val cm =
                getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var networkInfo: NetworkInfo? = null
            try {
                // Any exception here leaves networkInfo null, so the page is treated as offline.
                networkInfo = cm.activeNetworkInfo
            } catch (e: Exception) {
            }
            if (networkInfo == null || !networkInfo.isConnected) {
                loading.value = false
                event.value = SingleEvent(Unit)
                return@launch
            }
            // Coin tasks, server time and the cached config are loaded in parallel
            val getCoinAcquisitionTasksDeferred = async {
                return@async wallpapersRepository.getCoinAcquisitionTasks()
            }
            val getServerTimeDeferred = async {
                return@async wallpapersRepository.getServerTime()
            }
            val handleLuckyConfigDeferred = async {
                return@async withContext(Dispatchers.IO) {
                    LuckyConfigCacheCoroutine()
                }
            }
            // Results are awaited in a fixed order; if any of the three throws, the code below is
            // skipped and loading stays true.
            val coinAcquisitionTasks = getCoinAcquisitionTasksDeferred.await()
            val serverTime = getServerTimeDeferred.await()
            val luckyCache = handleLuckyConfigDeferred.await()
            withContext(Dispatchers.Main) {
                // The first load fills the wheel from the server's spin task and the saved config (none on a
                // first visit); later loads (each balance change) restart it with this visit's counts in memory,
                // and fire no event (the page takes it as an error).
                if (luckyResult.value == null) handleLuckyConfigCoroutine(coinAcquisitionTasks, serverTime, luckyCache ?: LuckyConfig())
                else reStartLuckySpin().also { loading.value = false }
            }
        }
    }

    override fun onCleared() {
        currentLucky = null
        spinInProgress = false
    }

    // Keeps the server time (seconds) as milliseconds
    fun storeServerTime(serverTime: Long): Long {
        lastLuckyTime = serverTime * 1000
        return serverTime
    }

    fun reStartLuckySpin() {
        viewModelScope.launch {
            // A restart already in flight makes later calls return at once until it sets the flag
            // back to false.
            if (restarting) return@launch
            // Nothing can be rebuilt before a first result has been published.
            val value = luckyResult.value ?: return@launch
            restarting = true
            val time = wallpapersRepository.getServerTime()
            val luckyList = value.luckyList
            // Every slot goes back to state 0, and the same list objects are reused in the new
            // result.
            luckyList?.forEach {
                it.state = 0
            }
            val reStart = LuckyResult()
            reStart.resetLucky = true
            // The day's countdown (its spins used up) outlasts a restart.
            reStart.configState = luckyConfig.configState
            reStart.luckyList = luckyList
            storeServerTime(time)
            reStart.serverTime = time
            reStart.startCountDownTime = luckyConfig.startCountDownTime
            // Draws from before the restart are dropped, while spin counts and ad exemptions carry
            // over from luckyConfig.
            reStart.alreadyLotteryList = emptyList()
            reStart.luckNumber = luckyConfig.luckNumber
            reStart.exemptAdNumber = luckyConfig.exemptAdNumber
            reStart.exemptAdTime = luckyConfig.exemptAdTime
            // A new LuckyResult object is posted, so observers always receive a fresh value.
            luckyResult.value = reStart
            restarting = false
        }
    }

    fun saveLuckyCoinToCache(index: Int) {
        viewModelScope.launch {
            CoinManager.addCoins(index, 23)
        }
    }

    fun saveLuckyConfigToCache() {
        // Runs on the IO dispatcher so the file write stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            SaveLuckyConfigToCache(this@LuckyViewModel)
        }
    }

    fun startCountDownLuckySpinTime(callback: (Long) -> Unit) {
        viewModelScope.launch {
            // The countdown starts from server time, not device time, so changing the device clock
            // does not shift it.
            val time = wallpapersRepository.getServerTime()
            storeServerTime(time)
            val endOfDaySeconds = FileUtils.endOfDaySeconds(time)
            luckyConfig.startCountDownTime = time
            // State 1 marks the countdown as running; the callback gets FileUtils.endOfDaySeconds
            // for that time, in milliseconds.
            luckyConfig.configState = 1
            callback(endOfDaySeconds * 1000L)
        }
    }

    private suspend inline fun HandleLuckyConfigCoroutine(
        coinAcquisitionTasks: MutableList<Task>, serverTime: Long, luckyCache: LuckyConfig?
    ) {
        // The caller's task list is emptied in place.
        coinAcquisitionTasks.clear()
        if (luckyCache != null) {
            // The saved values are copied into luckyConfig first, so a later restart reads them.
            luckyConfig.updateLucky(luckyCache)
            val nowSeconds = System.currentTimeMillis()
            // Compares current milliseconds with the stored start in seconds; a start of 100 gives
            // 100000, so 100500 counts as expired.
            if (luckyCache.startCountDownTime > 0 && nowSeconds > luckyCache.startCountDownTime * 1000L) {
                luckyCache.resetLucky = true
                luckyCache.startCountDownTime = 0
                saveLuckyConfigToCache()
            } else {
                // A reset flag left from an earlier visit is cleared before start is called.
                if (luckyCache.resetLucky) {
                    luckyCache.resetLucky = false
                    luckyCache.startCountDownTime = 0
                    luckyCache.end()
                }
                luckyCache.start(LAST_LUCKY_TIME, serverTime)
            }
            // An expired or reset config is rebuilt through a restart instead of being shown as
            // saved.
            if (luckyCache.resetLucky) {
                reStartLuckySpin()
            } else {
                luckyResult.value = luckyCache
            }
        } else {
            reStartLuckySpin()
        }
        // Runs on both branches, so the page always gets its event after a first load.
        loading.value = false
        event.value = SingleEvent(Unit)
    }

    /**
     * Returns null when lucky_config.json is missing, unreadable or not valid JSON; the exception
     * is only printed.
     */
    private suspend inline fun LuckyConfigCacheCoroutine(): LuckyConfig? {
        var luckyCache: LuckyConfig? = null
        try {
            val luckyConfigFile =
                File(getApplication<Application>().filesDir, "lucky_config.json")
            if (luckyConfigFile.exists()) {
                val luckyConfigJson = luckyConfigFile.readText()
                luckyCache = jsonSerializer.fromJson(luckyConfigJson, LuckyConfig::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return luckyCache
    }
}
