package ads

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.ads2.AdManager
import com.tallatro.wallpaper.misc.ad.ScheduleAdDestroyObserver

/**
 * Base of the native placements. show(activity) loads as for any placement; show(lifecycle,
 * container) places a loaded ad in the container, drawn by the renderer AdManager holds for the
 * oid, and destroys it when the lifecycle ends.
 */
abstract class NativeAdSlot(oid: String) : AdPlacement2(oid) {

    /**
     * Runs before an ad is placed; slots with their own renderer install it here.
     */
    open fun onBeforeShow() {
    }

    fun show(lifecycle: Lifecycle, container: ViewGroup) {
        onBeforeShow()
        val adapter = AdManager.adapters.firstOrNull { it.oid == oid } ?: return
        val ad = adapter.createNativeAd(container, AdManager.getConfig(oid)) ?: return
        lifecycle.addObserver(ScheduleAdDestroyObserver(container, ad))
    }
}
