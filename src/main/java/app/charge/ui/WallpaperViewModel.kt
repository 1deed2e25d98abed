/*
 * Loads the charge pack history and exposes it through read-only LiveData backed by mutable
 * fields. loadMyChargePackHistory runs in viewModelScope and raises loading first. It then either
 * flags empty or builds a list, optionally inserts a native ad, and publishes loading, empty and
 * the list in that order. The mutable fields stay public so NativeAdCallback can republish the
 * list.
 */
package app.charge.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents
import app.core.AppSetupHelper
import app.ads2.AdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import ui.viewmodel.SingleEvent

class WallpaperViewModel(
    val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    val emptyState = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = emptyState

    /**
     * The second value is true after a fresh load and false when NativeAdCallback republishes the
     * list.
     */
    val feedItemsState = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val feedItems: LiveData<Pair<MutableList<FeedItem>, Boolean>> = feedItemsState

    val errorEventState = MutableLiveData<SingleEvent<Unit>>()
    val errorEvent: LiveData<SingleEvent<Unit>> = errorEventState

    fun loadMyChargePackHistory() {
        viewModelScope.launch {
            loadingState.value = true
            val items = repository.getChargePacksHistory().items
            // On an empty history the list LiveData is left unchanged, so whatever it held before
            // stays.
            if (items.isEmpty()) {
                loadingState.value = false
                emptyState.value = true
                return@launch
            }
            val list = ArrayList<FeedItem>()
            list.addAll(items)
            // With ads removed, the list is published without an ad and no error event fires.
            if (!AppSetupHelper.removeAdsFlag) {
                val adAdapter = AdManager.adapters.firstOrNull { it.oid == "my_native" }
                var nativeAd: Any? = null
                if (adAdapter != null) {
                    val result = adAdapter.getFormat()
                    if (result != null && result.isFresh) {
                        nativeAd = result.ad
                    }
                }
                if (nativeAd is NativeAd) {
                    // The insertion index comes from AnalyticsEvents.getVisibleItemCount; the pack
                    // items keep their order around the ad.
                    list.add(AnalyticsEvents.getVisibleItemCount(list), NativeItem(nativeAd))
                } else {
                    // No ready native ad: let the page request one.
                    errorEventState.value = SingleEvent(Unit)
                }
            }
            loadingState.value = false
            emptyState.value = false
            feedItemsState.value = Pair(list, true)
        }
    }
}
