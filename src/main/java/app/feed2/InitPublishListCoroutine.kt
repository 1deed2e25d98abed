/*
 * Rebuilds the published feed from the first page. The server page and the locally published DIY
 * items load in parallel and are merged by generatePublishList. Unless ads are removed, one fresh
 * native ad is inserted, or an event asks the fragment to show one. The result is then pushed into
 * the view model's list and loading flags. The refreshing flag brackets the whole run and is also
 * cleared when the merge fails.
 */
package app.feed2

import app.ads2.AdManager
import app.analytics.AnalyticsEvents
import app.core.AppSetupHelper
import app.diy.resource.DiyResources
import ui.viewmodel.SingleEvent
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import diy.generatePublishList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.initPublishList(vm: FeedViewModel) {
    // Paging restarts from zero; loadMore reads this same field and does nothing while it is -1.
    vm.offset = 0
    vm.mutableRefreshing.value = true
    // Both loads run at the same time in this scope, and a failure in either one surfaces at its
    // await below.
    val serviceDeferred = async { vm.loadPublishList() }
    val diyDeferred = async {
        DiyResources.queryAll { it.publishState == 2 }
    }

    val news = try {
        generatePublishList(
            serviceDeferred.await(), diyDeferred.await().toMutableList()
        )
    } catch (e: Throwable) {
        vm.mutableRefreshing.value = false
        throw e
    }

    // When nothing is published, the list is emptied but loading stays true, so the fragment's
    // loading bar stays shown.
    if (news.isEmpty()) {
        vm.mutableItems.value = arrayListOf()
        vm.mutableLoading.value = true
    } else {
        val noAds = AppSetupHelper.getRemoveAdsFlag()

        if (!noAds) {
            val nativeAd =
                AdManager.adapters.firstOrNull { it.oid == "my_native" }?.getFormat()?.takeIf { it.isFresh }
                    ?.ad
            if (nativeAd is NativeAd) {
                news.add(
                    AnalyticsEvents.getVisibleItemCount(news), NativeItem(nativeAd)
                )
            } else {
                // No fresh native ad is cached, so this event makes the fragment call showAd(null)
                // instead.
                vm.mutableEvents.value = SingleEvent(Unit)
            }
        }
        vm.feedItems.clear()
        vm.feedItems.addAll(news)
        vm.mutableLoading.value = false
        vm.mutableItems.value = news
    }
    vm.mutableRefreshing.value = false
}
