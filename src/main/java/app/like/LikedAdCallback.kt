/*
 * Handles a native ad closing on the liked-wallpapers screen. It waits until the fragment is
 * active and then takes one of two paths. With no layout, it puts a cached, still-fresh native ad
 * into the feed list if the list has none yet. With a layout, it shows the native ad inside that
 * layout.
 */
package app.like

import android.view.ViewGroup
import app.ads2.AdManager
import app.analytics.ActivityScopeUtils
import app.ads3.AdEventTracker
import ads.MyNative
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem

class LikedAdCallback(
    val fragment: WallpaperLikedFragment,
    val adLayout: ViewGroup?,
) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        ActivityScopeUtils.runWhenActive(fragment) {
            if (adLayout == null) {
                val viewModel = fragment.likedViewModel
                val list = viewModel.feedItemsLive.value?.first
                    ?: return@runWhenActive
                if (list.isEmpty()) return@runWhenActive
                val native = list.filterIsInstance<NativeItem>()
                // Inserts only while the list has no NativeItem, so repeated closes never stack
                // more than one ad in the feed.
                if (native.size < 1) {
                    val adapter = AdManager.adapters
                        .find { it.oid == "my_native" }
                    val cached = adapter?.getFormat()
                    val ad = if (cached != null && cached.isFresh) cached.ad else null
                    // Place the cached native ad in front of the last feed item
                    if (ad is NativeAd) {
                        // For a list of 4 items, lastIndex is 3, so the ad lands at index 3 and
                        // the old last item moves to index 4.
                        list.add(list.lastIndex, NativeItem(ad))
                    }
                    // Republishes the same list with false even when no ad was found, so observers
                    // still receive a new value.
                    viewModel.feedItemsLive.value = list to false
                }
            } else {
                MyNative.show(fragment.viewLifecycleOwner.lifecycle, adLayout)
            }
        }
    }
}
