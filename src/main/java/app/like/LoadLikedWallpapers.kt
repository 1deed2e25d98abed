/*
 * Builds the liked-wallpapers list for the view model's LiveData. It loads and filters the locally
 * liked wallpapers and stops early when none remain. Otherwise it copies them into a feed list,
 * may insert a fresh native ad, and publishes the result. likeEnabledLive is set true on entry and
 * false before each exit.
 */
package app.like

import app.ads2.AdManager
import app.core.AppSetupHelper
import com.tallatro.wallpaper.data.model.FeedItem
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import ui.viewmodel.SingleEvent

suspend fun WallpaperLikedViewModel.loadLikedWallpapers() {
    likeEnabledLive.value = true
    //获取并过滤出壁纸
    val localWallpapers = repository.getLocalLikedWallpapers()
        .filterUnBlockWallpapers()
    //处理如果为空的情况
    if (localWallpapers.isEmpty()) {
        // On empty the function returns without publishing, so feedItemsLive keeps whatever value
        // it had before.
        likeEnabledLive.value = false
        showLoadingLive.value = true
        return
    }

    //添加壁纸
    val feedItems =
        mutableListOf<FeedItem>().apply { addAll(localWallpapers) }

    //如果不处于去广告状态且有可用的my_native原生广告，则插入到最后一项之前
    if (!AppSetupHelper.removeAdsFlag) {
        val adSlot = AdManager.adapters.firstOrNull { it.oid == "my_native" }
        val adWrapper = adSlot?.getFormat()
        // A wrapper that is not fresh counts as no ad, which leads to the toast branch below.
        val addItem = if (adWrapper != null && adWrapper.isFresh) adWrapper.ad else null
        if (addItem is NativeAd) {
            // Inserting at lastIndex puts the ad before the final wallpaper. With 3 wallpapers
            // lastIndex is 2, so the ad takes index 2 and the last wallpaper moves to 3. With a
            // single wallpaper the ad comes first.
            val addAfterPosition = feedItems.lastIndex

            feedItems.add(
                addAfterPosition,
                NativeItem(addItem)
            )
        } else {
            //广告Toast
            toastEventsLive.value = SingleEvent(Unit)
        }
    }

    //更新列表
    likeEnabledLive.value = false
    showLoadingLive.value = false
    this.feedItemsLive.value = Pair(feedItems, true)
}
