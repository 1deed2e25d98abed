/*
 * Bridges MAX rewarded-ad callbacks to one AdLoader2. Loading goes to notifyLoaded only when the
 * ad is ready, and a failure goes to notifyLoadFailed. A display failure and hiding the ad both
 * end the event. An earned reward is reported through the listener's onEventClose together with
 * the ad unit. Video start, video completion and clicks are ignored.
 */
package ad.position

import android.util.Log
import app.core.AppSetupHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

class RewardedAdListener(private val rewardedAd: MaxRewardedAd, private val adLoader: AdLoader2) : MaxRewardedAdListener {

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

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        if (AppSetupHelper.debugMode) {
            Log.v("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} priority ${adLoader.adUnitId.priority} onUserEarnedReward")
        }
        adLoader.adListener.onEventClose(adLoader.oid, adLoader.adUnitId)
    }

    override fun onAdLoaded(ad: MaxAd) {
        // A loaded but not ready ad produces no event at all, so the caller sees neither success
        // nor failure.
        if (rewardedAd.isReady) {
            adLoader.notifyLoaded(rewardedAd)
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        // The message puts the error and its failure info on two lines; with a null error, both
        // print as null.
        adLoader.notifyLoadFailed("$error\n${error?.adLoadFailureInfo}")
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }
}
