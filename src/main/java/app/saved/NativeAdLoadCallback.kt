/*
 * Handles the ad-closed event for the saved-wallpaper screen, and acts only once the fragment is
 * attached. With a null container, it tries to add one fresh native ad to the list held by the
 * fragment's view model. With a container, it shows the ad inside that container.
 */
package app.saved

import android.view.ViewGroup
import ads.MyNative
import app.ads2.AdManager
import app.ads3.AdEventTracker
import app.analytics.ActivityScopeUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem

internal class NativeAdLoadCallback(
    private val fragment: WallpaperSavedFragment,
    private val group: ViewGroup?,
) : AdEventTracker() {

    override fun onAdClosed(oid: String){

        ActivityScopeUtils.runWhenAttached(fragment){
            if(group==null){
                // Insert a fresh native ad into the list if it has none yet
                val viewModel = fragment.viewModel
                viewModel.wallpapersLiveData.value?.let { pair ->
                    val itemsList = pair.first
                    if (itemsList.isNotEmpty()) {
                        val items = itemsList.filterIsInstance<NativeItem>()
                        // The insert happens only when the list is non-empty and holds no
                        // NativeItem yet, so repeated close events add at most one ad.
                        if (items.size < 1) {
                            // Only an ad whose format reports isFresh is used. A stale or missing
                            // one gives null, and the insert below is skipped.
                            val nativeAd = AdManager.adapters.find { it.oid == "my_native" }?.getFormat()?.let {
                                if (it.isFresh) it.ad else null
                            }
                            if (nativeAd is NativeAd) {
                                val index = app.analytics.AnalyticsEvents.getVisibleItemCount(itemsList)
                                itemsList.add(index, NativeItem(nativeAd))
                            }
                            // The pair is republished even when nothing was inserted, with false
                            // as its flag, where the view model's own load uses true.
                            viewModel.wallpapersLiveData.value = itemsList to false
                        }
                    }
                }
            }else{
                // Show the ad in the given container
                MyNative.show(fragment.viewLifecycleOwner.lifecycle, group)
            }
        }
    }

}
