package analytics

import android.os.Bundle
import app.telemetry.AnalyticsTracker
import com.facebook.appevents.AppEventsLogger

/**
 * The app's analytics sinks besides Firebase's event log: Facebook app events (set once the
 * splash screen starts Facebook) and ad revenue.
 */
object AnalyticsHelper {

    @JvmField
    var facebookLogger: AppEventsLogger? = null

    /**
     * One paid ad impression, logged as "ad_impression" with the revenue, its currency and where it
     * came from.
     */
    fun logRevenue(network: String, currency: String, value: Double, placement: String, adType: String, adUnit: String) {
        val bundle = Bundle().apply {
            putString("ad_platform", network)
            putString("ad_source", placement)
            putString("ad_format", adType)
            putString("ad_unit_name", adUnit)
            putString("currency", currency)
            putDouble("value", value)
        }
        AnalyticsTracker.logEvent("ad", "impression", bundle)
        facebookLogger?.logEvent("ad_impression", bundle)
    }
}
