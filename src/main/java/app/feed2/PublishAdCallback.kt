/*
 * Handles a native ad being closed, and acts only while the fragment is alive. With no container,
 * it puts one fresh native ad into the feed list at the visible item count, unless the list
 * already holds one. With a container, it shows the native ad in that container instead.
 */
package app.feed2

import android.view.ViewGroup
import ads.MyNative
import app.ads2.AdManager
import app.ads3.AdEventTracker
import app.analytics.AnalyticsEvents
import app.ext.runWhenAlive
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem

class PublishAdCallback(
    private val fragment: PublishedFragment, private val adContainer: ViewGroup?
) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        fragment.runWhenAlive {
            if (adContainer == null) {
                val vm = fragment.publishViewModel
                // A null or empty list is left alone, so an ad never becomes the only item.
                vm.mutableItems.value?.takeIf { it.isNotEmpty() }?.let { olds ->
                    val news = olds.toMutableList()
                    val nativeItems = olds.filterIsInstance<NativeItem>()
                    // Insert a native ad only when the list does not already hold one.
                    if (nativeItems.size < 1) {
                        val nativeAd = AdManager.adapters.firstOrNull { it.oid == "my_native" }
                            ?.getFormat()?.takeIf { it.isFresh }?.ad
                        if (nativeAd is NativeAd) {
                            news.add(
                                AnalyticsEvents.getVisibleItemCount(news), NativeItem(nativeAd)
                            )
                        }
                        // The list is reassigned even when no ad was found; the copy is a new
                        // list, so observers are notified.
                        vm.mutableItems.value = news
                    }
                }
            } else {
                MyNative.show(fragment.viewLifecycleOwner.lifecycle, adContainer)
            }
        }
    }
}
