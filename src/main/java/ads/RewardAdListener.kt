/*
 * Open ad listener that logs show and reward events to three analytics sinks. It records in
 * rewardGranted whether the reward callback fired.
 */
package ads

import app.ads3.AdEventTracker
import adunit.AdUnit
import adtrack.createAdBundle
import analytics.AnalyticsHelper
import android.os.Bundle
import com.facebook.appevents.o_2
import app.telemetry.AnalyticsTracker

open class RewardAdListener : AdEventTracker() {
  var rewardGranted = false

  override fun onAdClicked(oid: String, adId: AdUnit) {
    // Reset on this callback, so a reward from an earlier ad does not carry over.
    rewardGranted = false
    val bundle: Bundle = createAdBundle(oid, adId.adUnitId)
    AnalyticsTracker.logEvent("ad", "reward_show", bundle)
    o_2.logSingularEvent("ad", "reward_show", bundle)
    // The Facebook logger is optional, and this event is skipped when it is null.
    AnalyticsHelper.facebookLogger?.let { it.logEvent("ad_reward_show", bundle) }
  }

  override fun onAdRewarded(oid: String, adId: AdUnit) {
    rewardGranted = true
    val bundle: Bundle = createAdBundle(oid, adId.adUnitId)
    AnalyticsTracker.logEvent("ad", "rewarded", bundle)
    o_2.logSingularEvent("ad", "rewarded", bundle)
    AnalyticsHelper.facebookLogger?.let { it.logEvent("ad_rewarded", bundle) }
  }
}
