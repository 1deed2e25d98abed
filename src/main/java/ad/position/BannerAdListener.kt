/*
 * Reports AppLovin MAX banner load results for one AdLoader2, handing over the MaxAdView itself
 * rather than the MaxAd as the loaded object, after the AdViewLogger superclass has seen the
 * event.
 */
package ad.position

import app.ads3.AdViewLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

class BannerAdListener(private val adLoader: AdLoader2, private val adView: MaxAdView) : AdViewLogger() {
    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        adLoader.notifyLoaded(adView)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        super.onAdLoadFailed(adUnitId, error)
        // With a null error, both parts print as null, giving "null , null".
        adLoader.notifyLoadFailed("${error?.code} , ${error?.message}")
    }
}
