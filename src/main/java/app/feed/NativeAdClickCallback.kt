package app.feed

import android.view.ViewGroup
import ads.MyNative
import app.ads2.AdManager
import app.ads3.AdEventTracker
import app.analytics.ActivityScopeUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem

/**
 * When an ad loaded for this fragment is closed, shows MyNative in the given empty-page container;
 * with no container, it puts a fresh my_native ad into the feed list.
 */
class NativeAdClickCallback(private val fragment: MyDiyFragment, private val nativeAdContainer: ViewGroup?) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        ActivityScopeUtils.runSafely(fragment) {
            if(nativeAdContainer==null) {
                with(fragment.myDiyViewModel) {
                    feedResult.value?.run {
                        if(first.isNotEmpty()) {
                            val nativeItems = first.filterIsInstance<NativeItem>()
                            // Adds only when the list holds no NativeItem yet, so repeated closes
                            // never stack ads; the ad goes before the last item.
                            if(nativeItems.size<1) {
                                val ad = AdManager.adapters.find { it.oid == "my_native" }?.getFormat()?.takeIf { it.isFresh }?.ad
                                if (ad is NativeAd) first.add(first.lastIndex, NativeItem(ad))
                                // Reassigning the edited list notifies observers; the second value
                                // is false here, whereas loadDiyList passes true.
                                feedResult.value = first to false
                            }
                        }
                    }
                }
            }else MyNative.show(fragment.viewLifecycleOwner.lifecycle, nativeAdContainer)
        }
    }
}
