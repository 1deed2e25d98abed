/*
 * Gives MaxRewardedAdListener subclasses empty final handlers for load, load failure, click and
 * video start or completion. Subclasses therefore implement only the remaining callbacks and
 * cannot override these.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener

abstract class EmptyRewardedListener : MaxRewardedAdListener {

    final override fun onAdLoaded(ad: MaxAd) {
    }

    final override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    final override fun onAdClicked(ad: MaxAd) {
    }

    final override fun onRewardedVideoStarted(ad: MaxAd) {
    }

    final override fun onRewardedVideoCompleted(ad: MaxAd) {
    }

}
