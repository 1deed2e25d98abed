/*
 * Handles one MAX native ad load for one AdLoader2. The listener is detached from the native
 * loader on both success and failure. A loaded view is wrapped with the native loader, the ad, the
 * oid and the unit into a NativeAdHolder for notifyLoaded, and a missing view is reported as a
 * failure.
 */
package ad.position

import nativead.AdView
import android.util.Log
import app.core.AppSetupHelper
import app.dispatch.CallbackDispatcher
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdListener(private val nativeAdLoader: MaxNativeAdLoader, private val adLoader: AdLoader2) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // Detaching first means that later callbacks from this MaxNativeAdLoader no longer reach
        // this listener.
        nativeAdLoader.setNativeAdListener(null)
        nativeAdView?.let {
            adLoader.notifyLoaded(AdView.NativeAdHolder(it, nativeAdLoader, ad, adLoader.oid, adLoader.adUnitId))
            nativeAdLoader.setRevenueListener(CallbackDispatcher(ad, 8))
            if (AppSetupHelper.debugMode) {
                Log.i("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} MAX native onAdLoaded")
            }
        } ?: run {
            adLoader.notifyLoadFailed("nativeAdView is null!")
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError?) {
        nativeAdLoader.setNativeAdListener(null)
        // A null error gives an empty message.
        adLoader.notifyLoadFailed(error?.message ?: "")
    }
}
