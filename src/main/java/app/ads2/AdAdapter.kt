/*
 * Declares the operations every ad source exposes to AdManager, which looks adapters up by oid,
 * checks whether they are ready, forwards listeners and shows ads.
 */
package app.ads2

import android.app.Activity
import android.view.ViewGroup
import ad.position.CachedAd
import app.ads3.AdController
import app.ads3.AdEventTracker
import nativead.AdView

interface AdAdapter {

    fun getFormat(): CachedAd?

    val oid: String

    fun isEnabled(): Boolean

    fun isReady(): Boolean

    /**
     * Return true only if an ad should be shown right now.
     */
    fun canShow(activity: Activity): Boolean

    fun addListener(listener: AdEventTracker)

    fun removeListener(listener: AdEventTracker)

    fun clear()

    fun load()

    fun showAd(activity: Activity): Boolean

    /**
     * A null result means no native view was produced, and callers must handle that.
     */
    fun createNativeAd(container: ViewGroup, smallAd: AdController?): AdView?

}
