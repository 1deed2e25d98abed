/*
 * Loads the saved couple-wallpaper history into the view model's LiveData on viewModelScope. An
 * empty history clears loading and shows the empty state. Otherwise the items are copied into a
 * new list. Unless the remove-ads flag is set, a fresh cached native ad is inserted at the index
 * from AnalyticsEvents.getVisibleItemCount; if none is fresh, a retry event is fired instead.
 */
package dorrilor

import androidx.lifecycle.viewModelScope
import app.ads2.AdManager
import app.analytics.AnalyticsEvents
import app.core.AppSetupHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import kotlinx.coroutines.launch
import ui.viewmodel.SingleEvent

fun DorriLorWallpapersViewModel.loadSavedWallpapers() {
    viewModelScope.launch {
        loadingState.value = true

        val items = repository.getCoupleWallpapersHistory().items
        if (items.isEmpty()) {
            loadingState.value = false
            emptyState.value = true
        } else {
            val data = mutableListOf<FeedItem>()
            data.addAll(items)
            if (!AppSetupHelper.getRemoveAdsFlag()) {
                val adObject = AdManager.adapters.firstOrNull { it.oid == "my_native" }
                    ?.getFormat()?.takeIf { it.isFresh }?.ad
                if (adObject is NativeAd) {
                    // Inserts at an index computed from the list itself instead of appending, so
                    // the ad can sit among the wallpapers.
                    data.add(AnalyticsEvents.getVisibleItemCount(data), NativeItem(adObject))
                } else {
                    retryEvent.value = SingleEvent(Unit)
                }
            }
            loadingState.value = false
            emptyState.value = false
            // Set last, after the loading and empty flags, with true marking a list built by a
            // full load.
            wallpapers.value = Pair(data, true)
        }
    }
}
