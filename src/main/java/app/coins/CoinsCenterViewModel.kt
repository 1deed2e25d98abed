/*
 * Backs the coin center screen with balance, task and reward-ad state as LiveData, and with
 * one-shot SingleEvent signals for the UI. Init registers three RewardAdListeners with AdManager,
 * one per placement, and onCleared asks those adapters to load again. Coins are credited through
 * saveCoinBalance and shown through coinAnimator. adShowing, set by tryShowRewardAd, gates the
 * "ad_coins_reward" listener. adWatchCount is shared by two listeners and picks the reward tier
 * from coinRewards.
 */
package app.coins

import app.ads2.AdManager
import ads.AdCoinsReward
import ads.RewardAdListener
import adunit.AdUnit
import app.analytics.AnalyticsEvents
import android.animation.ValueAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs
import com.tallatro.wallpaper.data.model.coin.CoinReward
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.source.WallpapersRepository
import debug.DebugFlags
import ui.viewmodel.SingleEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.motion.ScannerAnimationListener

class CoinsCenterViewModel(
    val repository: WallpapersRepository
) : ViewModel() {
    val mutableTasks = MutableLiveData<List<CoinsItem>>()
    val tasks: LiveData<List<CoinsItem>> = mutableTasks
    val coinBalance: LiveData<Int> = CoinManager.getBalance()
    /**
     * Read once from the balance value at construction.
     */
    val mutableCoinBalanceLabel = MutableLiveData(coinBalance.value.toString())
    val coinBalanceLabel: LiveData<String> = mutableCoinBalanceLabel
    private val coinAnimator = ValueAnimator()
    private val animatorUpdateListener: ValueAnimator.AnimatorUpdateListener =
        ScannerAnimationListener(this, 1)
    val mutableShowDialog = MutableLiveData<SingleEvent<Unit>>()
    val showDialog: LiveData<SingleEvent<Unit>> = mutableShowDialog
    internal val mutableToastReward = MutableLiveData<SingleEvent<Int>>()
    val toastReward: LiveData<SingleEvent<Int>> = mutableToastReward
    internal val mutableJalroNixDone = MutableLiveData<SingleEvent<Unit>>()
    val jalroNixDone: LiveData<SingleEvent<Unit>> = mutableJalroNixDone
    internal val mutableAdRewardAvailable = MutableLiveData<SingleEvent<Unit>>()
    val adRewardAvailable: LiveData<SingleEvent<Unit>> = mutableAdRewardAvailable
    val mutableDailyCoinsToast = MutableLiveData<SingleEvent<Int>>()
    val dailyCoinsToast: LiveData<SingleEvent<Int>> = mutableDailyCoinsToast
    private val mutableAdRewardEnabled = MutableLiveData<Boolean>()
    val adRewardEnabled: LiveData<Boolean> = mutableAdRewardEnabled
    /**
     * Searched in list order by getCoinRewardForCount, so the order of entries decides which tier
     * matches first.
     */
    internal val coinRewards = mutableListOf<CoinReward>()
    private val mutableDailyCheckInEvent = MutableLiveData<SingleEvent<Unit>>()
    val dailyCheckInEvent: LiveData<SingleEvent<Unit>> = mutableDailyCheckInEvent
    private val mutableDailyRewardEnabled = MutableLiveData<Boolean>()
    val dailyRewardEnabled: LiveData<Boolean> = mutableDailyRewardEnabled
    val lastDailyCheckInTime = repository.observeLastDailyCheckInTime()
    val isDailyCheckedInToday = Transformations.map(lastDailyCheckInTime) {
        DateUtils.isToday(it)
    }
    val isContinuousCheckedInToday = Transformations.map(
        repository.observeLastJalroNixTime()) {
        DateUtils.isToday(it)
    }
    val jalroNixDays = repository.observeJalroNixDays()
    private val mutableMoreReportArgs =
        MutableLiveData<SingleEvent<CoinMoreReportArgs>>()
    val moreReportArgs: LiveData<SingleEvent<CoinMoreReportArgs>> = mutableMoreReportArgs
    private val mutableMoreAdEvent = MutableLiveData<SingleEvent<Unit>>()
    val moreAdEvent: LiveData<SingleEvent<Unit>> = mutableMoreAdEvent
    internal val mutableNoNetworkEvent = MutableLiveData<SingleEvent<Unit>>()
    val noNetworkEvent: LiveData<SingleEvent<Unit>> = mutableNoNetworkEvent
    val mutableAdCoinsEvent = MutableLiveData<SingleEvent<Unit>>()
    val adCoinsEvent: LiveData<SingleEvent<Unit>> = mutableAdCoinsEvent
    internal val mutableMoreCoinsEvent = MutableLiveData<SingleEvent<Unit>>()
    val moreCoinsEvent: LiveData<SingleEvent<Unit>> = mutableMoreCoinsEvent
    /**
     * Start value for animateCoinBalance. It is taken at init and again inside saveCoinBalance's
     * coroutine just before coins are added.
     */
    private var savedCoinBalance = 0
    var placementId = "unknown"
    var reportExtras: Bundle? = null
    /**
     * Listener for "ad_coins_reward". Credits use type 22, and every callback that checks
     * adShowing is a no-op unless tryShowRewardAd started the ad.
     */
    private val rewardAdListener: RewardAdListener = object : RewardAdListener() {
        override fun onAdStarted(oid: String) {
            if (!adShowing) {
                return
            }
            if (rewardGranted) {
                // The tier is chosen by the watch count as already advanced by onAdRewarded.
                val rewardCoins = getCoinRewardForCount(adWatchCount)
                saveCoinBalance(rewardCoins, 22)
                animateCoinBalance(rewardCoins)
                val nextAdCoins = getNextAdCoins()
                // The report always carries 100 as adRewardCoins, whatever tier was credited.
                adRewardCoins = 100
                mutableMoreReportArgs.value = SingleEvent(
                    CoinMoreReportArgs(
                        placementId,
                        adRewardCoins,
                        nextAdCoins,
                        adWatchCount,
                        coinBalance.value ?: 0,
                        reportExtras
                    )
                )
            } else {
                // Pending coins are played once and then zeroed so a later callback does not
                // replay them.
                if (pendingAdCoins > 0) {
                    animateCoinBalanceFrom(pendingAdCoins)
                    pendingAdCoins = 0
                }
            }
            // Cleared so that further callbacks for this placement are ignored until the next
            // tryShowRewardAd.
            adShowing = false
        }

        override fun onAdClosed(oid: String) {
            refreshAdRewardEnabled()
        }

        override fun onAdClicked(oid: String, adId: AdUnit) {
            super.onAdClicked(oid, adId)
            refreshAdRewardEnabled()
            mutableMoreAdEvent.value = SingleEvent(Unit)
        }

        override fun onAdRewarded(oid: String, adId: AdUnit) {
            super.onAdRewarded(oid, adId)
            if (!adShowing) {
                return
            }
            adWatchCount++
        }
    }
    private val mutableCoinAnimation = MutableLiveData<SingleEvent<Pair<Int, Int>>>()
    val coinAnimation: LiveData<SingleEvent<Pair<Int, Int>>> = mutableCoinAnimation
    internal var adShowing = false
    private var adWatchCount = 0
    private var adRewardCoins = 0
    internal var pendingAdCoins = 0
    /**
     * Listener for "more_ad_coins_reward", with no adShowing gate. It shares adWatchCount with the
     * listener above, so rewarded views on either placement advance the same tier. Credits use
     * type 24, and the report holds whatever adRewardCoins last held (0 until the other listener
     * sets 100).
     */
    private val moreAdRewardListener: RewardAdListener = object : RewardAdListener() {
        override fun onAdStarted(oid: String) {
            if (rewardGranted) {
                val rewardCoins = getCoinRewardForCount(adWatchCount)
                saveCoinBalance(rewardCoins, 24)
                animateCoinBalance(rewardCoins)
                val nextAdCoins = getNextAdCoins()
                mutableMoreReportArgs.value = SingleEvent(
                    CoinMoreReportArgs(
                        placementId,
                        adRewardCoins,
                        nextAdCoins,
                        adWatchCount,
                        coinBalance.value ?: 0,
                        reportExtras
                    )
                )
            }
        }

        override fun onAdRewarded(oid: String, adId: AdUnit) {
            super.onAdRewarded(oid, adId)
            adWatchCount++
        }
    }
    var dailyCheckInReward = 0
    /**
     * Listener for "daily_coins_reward". Coins (type 20) and the check-in are recorded in
     * onAdRewarded. onAdStarted only animates when a reward was granted, and otherwise posts
     * dailyCheckInEvent.
     */
    private val dailyRewardListener: RewardAdListener = object : RewardAdListener() {
        override fun onAdStarted(oid: String) {
            if (rewardGranted) {
                if (dailyCheckInReward > 0) {
                    animateCoinBalanceFrom(dailyCheckInReward)
                }
                // Uses animation type 200. emitCoinAnimation drops a reward of 0 or less.
                emitCoinAnimation(dailyCheckInReward, 200)
            } else {
                mutableDailyCheckInEvent.value = SingleEvent(Unit)
            }
        }

        override fun onAdClosed(oid: String) {
            refreshDailyRewardEnabled()
        }

        override fun onAdClicked(oid: String, adId: AdUnit) {
            super.onAdClicked(oid, adId)
            refreshDailyRewardEnabled()
            mutableMoreAdEvent.value = SingleEvent(Unit)
        }

        override fun onAdRewarded(oid: String, adId: AdUnit) {
            super.onAdRewarded(oid, adId)
            saveCoinBalance(dailyCheckInReward, 20)
            repository.dailyCheckIn()
        }
    }
    var task: Task? = null

    /**
     * The update listener is attached before any animation can start. Tasks load asynchronously,
     * and the balance snapshot is taken last.
     */
    init {
        coinAnimator.addUpdateListener(animatorUpdateListener)
        refreshAdRewardEnabled()
        refreshDailyRewardEnabled()
        AdManager.addAdListener("ad_coins_reward", rewardAdListener)
        AdManager.addAdListener("more_ad_coins_reward", moreAdRewardListener)
        AdManager.addAdListener("daily_coins_reward", dailyRewardListener)
        adWatchCount = 0
        viewModelScope.launch {
            loadTasks()
        }
        savedCoinBalance = CoinManager.getCurrentBalance()
    }

    /**
     * Previews the tier for the next view. For example, a count of 2 looks up tier 3.
     */
    internal fun getNextAdCoins(): Int {
        return getCoinRewardForCount(adWatchCount + 1)
    }

    /**
     * Returns the value of the first tier whose size is at or below adCount, falling back to the
     * last tier. For example, sizes [5,3,1] with values [30,20,10] give 20 for count 4, 30 for
     * count 9, and 10 for count 0. An empty list gives 0.
     */
    internal fun getCoinRewardForCount(adCount: Int): Int {
        if (coinRewards.isEmpty()) {
            return 0
        }
        val lastReward = coinRewards.last()
        if (adCount <= 0) {
            return lastReward.value
        }
        val coinReward = coinRewards.firstOrNull { adCount >= it.size } ?: lastReward
        return coinReward.value
    }

    // True when the last continuous check-in was not today
    internal suspend fun isJalroNixToday() =
        !DateUtils.isToday(repository.getLastJalroNixTime())

    /**
     * Resets the shared count, stops the animator, and asks all three reward placements to load.
     */
    override fun onCleared() {
        adWatchCount = 0
        coinAnimator.cancel()
        coinAnimator.removeUpdateListener(animatorUpdateListener)
        AdManager.adapters.find { it.oid == "ad_coins_reward" }?.load()
        AdManager.adapters.find { it.oid == "daily_coins_reward" }?.load()
        AdManager.adapters.find { it.oid == "more_ad_coins_reward" }?.load()
    }

    /**
     * Needs a connection, then uses the current day count as an index into the task's subtasks.
     * For example, 2 days selects the third subtask. A null task or an index out of range does
     * nothing.
     */
    fun claimJalroNix(context: Context) {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo: NetworkInfo? = null
        // Any exception here leaves networkInfo null, which is treated as offline.
        try {
            networkInfo = connectivityManager.activeNetworkInfo
        } catch (ignored: Exception) {
        }
        if (networkInfo == null || !networkInfo.isConnected) {
            mutableNoNetworkEvent.value = SingleEvent(Unit)
            return
        }
        val days = jalroNixDays.value ?: 0
        val subTasks = task?.subTasks
        if (subTasks != null) {
            val subTask = subTasks.getOrNull(days)
            if (subTask != null) {
                // A null subtask value credits 0. emitCoinAnimation then skips it, but the credit,
                // repository call and log still run.
                val subValue = subTask.value ?: 0
                saveCoinBalance(subValue, 20)
                repository.jalroNix()
                animateCoinBalance(subValue)
                AnalyticsEvents.logCoinTaskClick(
                    placementId,
                    subTask.type,
                    coinBalance.value ?: 0,
                    reportExtras
                )
                emitCoinAnimation(subTask.value ?: 0, subTask.type)
            }
        }
    }

    /**
     * Returns false only when offline. A connected call returns true even if no ad was shown.
     */
    fun tryShowRewardAd(context: Context): Boolean {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo: NetworkInfo? = null
        try {
            networkInfo = connectivityManager.activeNetworkInfo
        } catch (ignored: Exception) {
        }
        if (networkInfo == null || !networkInfo.isConnected) {
            mutableNoNetworkEvent.value = SingleEvent(Unit)
            return false
        }
        if (context is ComponentActivity) {
            // Set before showing so callbacks fired during the show pass the gate, and reset if
            // the ad could not be shown.
            adShowing = true
            val shown = AdCoinsReward.tryShow(context)
            if (!shown) {
                adShowing = false
            }
        } else if (DebugFlags.isDebug) {
            Log.w("LogUtil", "impossible")
        }
        return true
    }

    /**
     * Counts up from the last snapshot. For example, a snapshot of 120 and an amount of 30 animate
     * 120 to 150.
     */
    fun animateCoinBalance(amount: Int) {
        val startValue = savedCoinBalance
        coinAnimator.setIntValues(startValue, startValue + amount)
        coinAnimator.start()
    }

    /**
     * Ends at the current observed balance and starts amount below it. For example, 150 and 30
     * animate 120 to 150. A null or non-positive balance animates from 0 to amount instead.
     */
    fun animateCoinBalanceFrom(amount: Int) {
        var balance = coinBalance.value ?: 0
        val startValue: Int
        if (balance <= 0) {
            startValue = 0
            balance = amount
        } else {
            startValue = balance - amount
        }
        coinAnimator.setIntValues(startValue, balance)
        coinAnimator.start()
    }

    internal fun refreshAdRewardEnabled() {
        val adapter = AdManager.adapters.find {
            it.oid == "ad_coins_reward"
        }
        mutableAdRewardEnabled.value = adapter?.isEnabled() ?: false
    }

    fun refreshDailyRewardEnabled() {
        val adapter = AdManager.adapters.find {
            it.oid == "daily_coins_reward"
        }
        mutableDailyRewardEnabled.value = adapter?.isEnabled() ?: false
    }

    /**
     * Runs asynchronously and returns the Job. The snapshot is taken before addCoins so that
     * animateCoinBalance starts from the pre-credit balance.
     */
    fun saveCoinBalance(amount: Int, type: Int): Job {
        return viewModelScope.launch {
            savedCoinBalance = CoinManager.getCurrentBalance()
            CoinManager.addCoins(amount, type)
        }
    }

    fun emitCoinAnimation(value: Int, type: Int) {
        // Rewards of 0 or less post no animation event.
        if (value <= 0) return
        mutableCoinAnimation.value = SingleEvent(value to type)
    }
}
