/*
 * Forwards a Google rewarded ad load result to the AdLoader2: the RewardedAd goes to notifyLoaded
 * and a LoadAdError goes to reportLoadError.
 */
package ad.position

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(private val adLoader: AdLoader2) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        adLoader.notifyLoaded(rewardedAd)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdLoader2.reportLoadError(adLoader, error)
    }
}
