/*
 * Keeps one shared registry of ad adapters and of AdController configs keyed by oid. Each call
 * goes to the first adapter whose oid matches. When no adapter matches, the call does nothing or
 * returns false.
 */
package app.ads2

import android.app.Activity
import app.ads3.AdController
import app.ads3.AdEventTracker
import androidx.collection.ArrayMap
import adconfig.AdSettings

object AdManager {

    val adapters = ArrayList<AdAdapter>()

    val adapterIds = ArrayList<String>()

    /**
     * A config stored as null reads the same as a missing one, so hasConfig returns false for it.
     */
    val configs = ArrayMap<String, AdController?>()

    var settings: AdSettings? = null

    fun removeAdListener(oid: String, adListener: AdEventTracker) {
        adapters.find { it.oid == oid }?.removeListener(adListener) ?: return
    }

    fun getConfig(oid: String): AdController? {
        return configs.getOrDefault(oid, null)
    }

    fun addAdListener(oid: String, adListener: AdEventTracker) {
        adapters.find { it.oid == oid }?.addListener(adListener) ?: return
    }

    fun showAd(activity: Activity, oid: String) : Boolean {
        // Returns false when no adapter has this oid; otherwise it returns the adapter's own
        // result.
        return adapters.find { it.oid == oid }?.showAd(activity) ?: return false
    }

    fun hasConfig(oid: String) = getConfig(oid) != null

    fun isReady(oid: String): Boolean {
        val items = adapters
        items.find { it.oid == oid }?.let {
            return it.isReady()
        }
        return false
    }

    fun hasAdapter(oid: String): Boolean {
        return adapters.any {
            it.oid == oid
        }
    }

    fun putConfig(oid: String, config: AdController?) {
        configs.put(oid, config)
    }

}
