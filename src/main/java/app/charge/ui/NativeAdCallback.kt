/*
 * Reacts to the close of a native ad started by ChargePacksFragment.showNativeAd. With no
 * container it reuses the fragment's current feed list. If that list has items but no NativeItem
 * yet, and the my_native adapter holds a fresh NativeAd, the ad is inserted at the index from
 * AnalyticsEvents.getVisibleItemCount and the list is republished with false as its flag. With a
 * container it shows MyNative in that container, bound to the fragment's view lifecycle.
 */
package app.charge.ui

import android.view.ViewGroup
import app.ads2.AdManager
import app.ads3.AdEventTracker
import app.analytics.AnalyticsEvents
import ads.MyNative
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem

class NativeAdCallback(
    private val fragment: ChargePacksFragment,
    private val container: ViewGroup?
) : AdEventTracker() {

    override fun onAdClosed(oid: String) {
        val fragment = fragment
        fragment.runIfDestroyed {
            if (container == null) {
                val viewModel = fragment.feedViewModel
                viewModel.feedItemsState.value?.run {
                    val items = first
                    if (items.isNotEmpty()) {
                        val nativeItem = items.filterIsInstance<NativeItem>()
                        if (nativeItem.size < 1) {
                            val adAdapter = AdManager.adapters.firstOrNull { it.oid == "my_native" }
                            var newAd: Any? = null
                            if (adAdapter != null) {
                                val result = adAdapter.getFormat()
                                if (result != null && result.isFresh) {
                                    newAd = result.ad
                                }
                            }
                            if (newAd is NativeAd) {
                                items.add(
                                    AnalyticsEvents.getVisibleItemCount(items),
                                    NativeItem(newAd)
                                )
                            }
                            // Reassigns the same, now mutated, list so observers receive it again
                            // even when no ad was inserted.
                            viewModel.feedItemsState.value = Pair(items, false)
                        }
                    }
                }
            } else {
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                MyNative.show(lifecycle, container)
            }
        }
    }
}
