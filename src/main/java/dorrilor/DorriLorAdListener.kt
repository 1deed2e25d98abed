/*
 * Handles a closed ad for the saved-wallpapers fragment, inside runWhenAlive on that fragment.
 * With no container, it adds a fresh cached native ad to the current wallpaper list if the list
 * has no NativeItem yet, then publishes the list again. With a container, it shows the native ad
 * inside that group.
 */
package dorrilor

import android.view.ViewGroup
import app.ads2.AdManager
import app.ads3.AdEventTracker
import app.analytics.AnalyticsEvents
import app.ext.runWhenAlive
import ads.MyNative
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem

class DorriLorAdListener(val fragment: DorriLorWallpapersFragment, val group: ViewGroup?) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        fragment.runWhenAlive {
            if (group == null) {
                // normal native ad
                val dataItem = fragment.viewModel.wallpapers.value ?: return@runWhenAlive
                val oldData = dataItem.first
                if (oldData.isEmpty()) return@runWhenAlive

                val existedNative = mutableListOf<Any?>().apply {
                    oldData.forEach {
                        if (it is NativeItem) {
                            this.add(it)
                        }
                    }
                }

                // The list may hold only one native item; if one already exists, the LiveData is
                // not set again.
                if (existedNative.size < 1) {
                    val adObject = AdManager.adapters.firstOrNull { it.oid == "my_native" }
                        ?.getFormat()?.takeIf { it.isFresh }?.ad

                    if (adObject is NativeAd) {
                        oldData.add(AnalyticsEvents.getVisibleItemCount(oldData), NativeItem(adObject))
                    }

                    // Publishes the same changed list with false as the second value, whereas a
                    // full load sends true; this happens even when no fresh NativeAd was found.
                    fragment.viewModel.wallpapers.setValue(Pair(oldData, false))
                }
            } else {
                MyNative.show(fragment.viewLifecycleOwner.lifecycle, group)
            }
        }
    }
}
