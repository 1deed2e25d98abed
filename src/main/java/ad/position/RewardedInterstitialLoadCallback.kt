/*
 * Forwards a Google rewarded interstitial load result to the AdLoader2: the loaded ad object goes
 * to notifyLoaded and becomes a CachedAd, and a LoadAdError goes to reportLoadError.
 */
package ad.position

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadCallback(private val adLoader: AdLoader2) : RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        adLoader.notifyLoaded(rewardedInterstitialAd)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdLoader2.reportLoadError(adLoader, error)
    }
}
