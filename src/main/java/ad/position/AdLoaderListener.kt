/*
 * Adapts Google AdListener callbacks for one AdLoader2 tied to an activity. It logs clicks, opens
 * and impressions in debug mode and calls onEventEnd on close. Both load outcomes hand the loader
 * to AdLoaderRegistry.track for that activity.
 */
package ad.position

import android.app.Activity
import android.util.Log
import app.core.AppSetupHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoaderListener(private val activity: Activity, private val adLoader: AdLoader2) : AdListener() {
    override fun onAdClicked() {
        if (AppSetupHelper.debugMode) {
            Log.v("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} priority ${adLoader.adUnitId.priority} onAdClicked")
        }
    }

    override fun onAdClosed() {
        if (AppSetupHelper.debugMode) {
            Log.v("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} priority ${adLoader.adUnitId.priority} onAdClosed")
        }
        adLoader.adListener.onEventEnd(adLoader.oid)
    }

    /**
     * A null error skips the failure report, but the loader is tracked either way, the same as
     * after a successful load.
     */
    override fun onAdFailedToLoad(adError: LoadAdError?) {
        adError?.let {
            AdLoader2.reportLoadError(adLoader, it)
        }
        AdLoader2.AdLoaderRegistry.track(activity, adLoader)
    }

    override fun onAdImpression() {
        if (AppSetupHelper.debugMode) {
            Log.v("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} priority ${adLoader.adUnitId.priority} onAdImpression")
        }
        adLoader.adListener.onEventClick(adLoader.oid, adLoader.adUnitId)
    }

    override fun onAdOpened() {
        if (AppSetupHelper.debugMode) {
            Log.v("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} priority ${adLoader.adUnitId.priority} onAdOpened")
        }
    }

    /**
     * Success is not forwarded to notifyLoaded here; only tracking happens.
     */
    override fun onAdLoaded() {
        AdLoader2.AdLoaderRegistry.track(activity, adLoader)
    }
}
