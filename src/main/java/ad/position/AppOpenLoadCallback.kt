/*
 * Forwards an app-open ad load result to the AdLoader2: the loaded AppOpenAd goes to notifyLoaded,
 * and a LoadAdError goes to reportLoadError.
 */
package ad.position

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(private val adLoader: AdLoader2) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        adLoader.notifyLoaded(appOpenAd)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdLoader2.reportLoadError(adLoader, adError)
    }
}
