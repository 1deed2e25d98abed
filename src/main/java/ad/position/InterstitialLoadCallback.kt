/*
 * Forwards a Google interstitial load result to the AdLoader2: the InterstitialAd goes to
 * notifyLoaded and a LoadAdError goes to reportLoadError, and both end at the loader's
 * AdEventListener.
 */
package ad.position

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(private val adLoader: AdLoader2) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        adLoader.notifyLoaded(interstitialAd)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdLoader2.reportLoadError(adLoader, adError)
    }
}
