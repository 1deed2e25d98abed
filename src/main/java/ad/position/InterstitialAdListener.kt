/*
 * Bridges MAX interstitial callbacks to one AdLoader2 and its listener. A ready ad goes to
 * notifyLoaded and a load failure goes to notifyLoadFailed. A failed display and a hidden ad both
 * end the event through onEventEnd, and clicks are ignored.
 */
package ad.position

import android.util.Log
import app.core.AppSetupHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialAdListener(private val interstitialAd: MaxInterstitialAd, private val adLoader: AdLoader2) : MaxAdListener {

    override fun onAdDisplayed(ad: MaxAd) {
        if (AppSetupHelper.debugMode) {
            Log.v("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} priority ${adLoader.adUnitId.priority} onAdOpened")
        }
        adLoader.adListener.onEventClick(adLoader.oid, adLoader.adUnitId)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
        if (AppSetupHelper.debugMode) {
            Log.e("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} priority ${adLoader.adUnitId.priority} onAdFailedToShowFullScreenContent $error")
        }
        adLoader.adListener.onEventEnd(adLoader.oid)
    }

    override fun onAdHidden(ad: MaxAd) {
        if (AppSetupHelper.debugMode) {
            Log.v("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} priority ${adLoader.adUnitId.priority} onAdClosed")
        }
        adLoader.adListener.onEventEnd(adLoader.oid)
    }

    override fun onAdLoaded(ad: MaxAd) {
        // When the ad reports loaded but isReady is false, nothing is sent, neither success nor
        // failure.
        if (interstitialAd.isReady) {
            adLoader.notifyLoaded(interstitialAd)
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        // Puts the error and its failure info on two lines; a null error prints as null on both.
        adLoader.notifyLoadFailed("$error\n${error?.adLoadFailureInfo}")
    }

    override fun onAdClicked(ad: MaxAd) {
    }
}
