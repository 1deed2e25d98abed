/*
 * Holds the state of the liked-wallpapers screen and the like toggle for a single current
 * wallpaper. LiveData fields carry the like flag, loading state, feed list and toast events.
 * changeWallpaperLikeState flips the like state, logs analytics when reportInfo is set, and saves
 * the change on an app-wide scope. LikeResultListener uses the two AdWaitFlag booleans so that
 * each reward-ad callback fires only while a wait is pending, and then clears that flag.
 */
package app.like

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdManager
import app.dispatch.ViewUtils
import analytics.AnalyticsHelper
import app.telemetry.AnalyticsTracker
import app.wallpaper.util.AppCoroutineScope
import app.wallpaper.util.LoggingExceptionHandler
import ads.AdWaitFlag
import ads.RewardAdListener
import ui.me.LoginState
import ui.viewmodel.SingleEvent
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WallpaperLikedViewModel(val repository: WallpapersRepository) :
    ViewModel() {
    val likeEnabledLive = MutableLiveData<Boolean>()
    val showLoadingLive = MutableLiveData<Boolean>()
    val feedItemsLive = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val toastEventsLive = MutableLiveData<SingleEvent<Unit>>()
    val adWaitFlags = AdWaitFlag()
    var reportInfo: WallpaperLikedReport? = null
    private val mutableWallpaperLiveData = MutableLiveData<Wallpaper>()
    val wallpaperLiveData: LiveData<Wallpaper> = mutableWallpaperLiveData
    /**
     * Guards against a second toggle starting while one is in progress.
     */
    var syncing = false
    var onAdFailed: (() -> Unit)? = null
    var onAdClicked: (() -> Unit)? = null
    var onResult: ((Boolean) -> Unit)? = null

    override fun onCleared() {
        // Drops any pending waits and asks the "wallpaper_like_reward" adapter to load for the
        // next screen.
        adWaitFlags.waitingForLoad = false
        adWaitFlags.waitingForClose = false
        AdManager.adapters
            .find { it.oid == "wallpaper_like_reward" }.also { it?.load() }
    }

    fun setWallpaper(wallpaper: Wallpaper) {
        // An equal wallpaper is skipped so observers are not notified again.
        if (mutableWallpaperLiveData.value == wallpaper) return
        mutableWallpaperLiveData.value = wallpaper
    }

    fun shouldBlockSync(allow: Int) {
        val wallpaper = mutableWallpaperLiveData.value ?: return
        if (wallpaper.state.likedState == 0) return
        // Uses a fresh MainScope instead of viewModelScope, so clearing the view model does not
        // cancel this call.
        MainScope().launch {
            val key = wallpaper.key
            LoginState.instance.markLoggedIn()
            repository.setLikedWallpaperByBlockType(key, allow)
        }
    }

    fun changeWallpaperLikeState(callback: (Int) -> Unit): Job {
        return viewModelScope.launch(LoggingExceptionHandler.instance) {
            if (syncing) return@launch
            syncing = true
            val wallpaper = mutableWallpaperLiveData.value ?: return@launch
            // Any nonzero likedState counts as liked; for example 2 gives wasLiked true and
            // newState 0, and 0 gives newState 1.
            val wasLiked = wallpaper.state.likedState != 0
            val newState = if (wasLiked) 0 else 1
            wallpaper.state.syncLikeState(newState)
            // Analytics go to three loggers only when a report was set, using the same bundle for
            // each.
            reportInfo?.let { info ->
                val reportBundle = ViewUtils.createWallpaperBundle(wallpaper, info.source, null).apply {
                    putString("reason", info.reason)
                    ViewUtils.zipTotal(info.total, this, 2)
                }
                AnalyticsTracker.logEvent("wallpaper", "liked", reportBundle)
                o_2.logSingularEvent("wallpaper", "liked", reportBundle)
                AnalyticsHelper.facebookLogger?.logEvent("wallpaper_liked", reportBundle)
            }
            // saveLikedState receives the old state and runs on an app-wide scope, so the save can
            // outlive this view model.
            AppCoroutineScope.launch {
                this@WallpaperLikedViewModel.saveLikedState(wasLiked, wallpaper)
            }
            LoginState.instance.markLoggedIn()
            syncing = false
            // The callback gets the new state, 0 or 1, after syncing is cleared.
            callback(newState)
        }
    }

    inner class LikeResultListener : RewardAdListener() {
        override fun onAdStarted(oid: String) {
            // Reports rewardGranted only while a close is awaited, then clears the wait so the
            // result fires once.
            if (!adWaitFlags.waitingForClose) return
            onResult?.invoke(rewardGranted)
            adWaitFlags.waitingForClose = false
        }

        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            if (!adWaitFlags.waitingForLoad) return
            onAdFailed?.invoke()
            adWaitFlags.waitingForLoad = false
        }

        override fun onAdClosed(oid: String) {
            // A close while waiting for load calls onAdClicked and ends that wait.
            if (!adWaitFlags.waitingForLoad) return
            onAdClicked?.invoke()
            adWaitFlags.waitingForLoad = false
        }
    }
}
