/*
 * Builds the My DIY feed from stored DIYs whose publishState is neither 1 nor 2 and writes it to
 * the FeedViewModel LiveData. An empty result yields an empty list with the error flag set.
 * Otherwise, unless ads are removed, a fresh native ad is inserted, or a UI event is raised when
 * none is ready.
 */
package app.feed

import app.ads2.AdManager
import app.core.AppSetupHelper
import app.diy.resource.DiyResources
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import ui.viewmodel.SingleEvent

object IsUnpublishedPredicate: (DiyWallpaper) -> Boolean {
    override fun invoke(diy: DiyWallpaper): Boolean {
        return diy.publishState != 1 && diy.publishState != 2
    }
}

suspend fun FeedViewModel.loadDiyList() {
    loading.value = true
    val diyResources = DiyResources
    val restoredDiyList = diyResources.queryAll(IsUnpublishedPredicate)
    if (restoredDiyList.isEmpty()) {
        loading.value = false
        feedResult.value = ArrayList<FeedItem>() to true
        error.value = true
        return
    }
    val filteredArrayList: MutableList<FeedItem> = ArrayList(restoredDiyList)
    if (!AppSetupHelper.getRemoveAdsFlag()) {
        // Inserts before the last element: with four DIYs (lastIndex 3), the ad lands at index 3
        // and the fourth DIY moves to index 4.
        val ad = AdManager.adapters.find { it.oid == "my_native" }?.getFormat()?.takeIf { it.isFresh }?.ad
        if (ad is NativeAd) filteredArrayList.add(filteredArrayList.lastIndex, NativeItem(ad))
        else uiState.value = SingleEvent(Unit)
    }
    error.value = false
    loading.value = false
    feedResult.value = filteredArrayList to true
}
