/*
 * Forwards each AdMob paid event to the revenue tracker and to analytics, converting micros to
 * currency units and attaching the ad unit and mediation platform.
 */
package ads

import analytics.AnalyticsHelper
import android.util.Log
import com.google.android.gms.ads.AdValue
import debug.DebugFlags
import org.json.JSONException
import revenue.RevenueEvent
import revenue.RevenueTracker

object AdMobRevenueCallback : (AdValue, String, String, String?) -> Unit {
  override fun invoke(adValue: AdValue, adUnitId: String, adFormat: String, adMediationPlatform: String?) {
    val currencyCode = adValue.currencyCode
    // valueMicros is millionths of the currency unit, so 2_500 micros gives 0.0025.
    val revenue = adValue.valueMicros.toDouble() / 1_000_000.toDouble()
    val event = RevenueEvent("AdMob", currencyCode, revenue).apply {
      // Each put is caught on its own, so a JSON error drops one field but the event is still
      // reported.
      try {
        put("ad_unit_id", adUnitId)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
      try {
        put("ad_mediation_platform", adMediationPlatform)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
    RevenueTracker.report(event)
    if (DebugFlags.enabled) Log.d("SingularReporter", "revenueAdMob $event")
    val revenueValue = adValue.valueMicros.toDouble() / 1_000.0 / 1_000.0
    // Analytics receives "unknown" as the placement when no mediation platform is given.
    AnalyticsHelper.logRevenue(
      network = "AdMob",
      currency = adValue.currencyCode,
      value = revenueValue,
      placement = adMediationPlatform ?: "unknown",
      adType = adFormat,
      adUnit = adUnitId
    )
  }
}
