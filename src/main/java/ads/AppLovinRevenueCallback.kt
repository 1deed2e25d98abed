/*
 * Reports each AppLovin paid ad to the revenue tracker and to analytics, always in USD, with the
 * ad unit, network name and format label attached.
 */
package ads

import analytics.AnalyticsHelper
import android.util.Log
import com.applovin.mediation.MaxAd
import debug.DebugFlags
import org.json.JSONException
import revenue.RevenueEvent
import revenue.RevenueTracker

object AppLovinRevenueCallback : (MaxAd) -> Unit {
  override fun invoke(maxAd: MaxAd) {
    val event = RevenueEvent("AppLovin", "USD", maxAd.revenue).apply {
      // Each put is caught separately, so one failing field does not stop the report.
      try {
        put("ad_unit_id", maxAd.adUnitId)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
      try {
        put("ad_mediation_platform", maxAd.networkName)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
      try {
        put("ad_type", maxAd.format.label)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
    RevenueTracker.report(event)
    if (DebugFlags.enabled) Log.d("SingularReporter", "revenueAdMob $event")
    // The network name doubles as the analytics placement.
    AnalyticsHelper.logRevenue(
      network = "AppLovin",
      currency = "USD",
      value = maxAd.revenue,
      placement = maxAd.networkName,
      adType = maxAd.format.label,
      adUnit = maxAd.adUnitId
    )
  }
}
