package revenue

import android.util.Log
import com.android.billingclient.api.Purchase

/**
 * Reports ad revenue to the attribution SDK (Singular, a stand-in that writes it to the log).
 */
object RevenueTracker {
    fun report(event: RevenueEvent) {
        Log.i("Singular", "adRevenue $event")
    }

    /** A subscription purchase: its price in the currency's units. */
    fun trackRevenue(currency: String, amount: Double, purchase: Purchase) {
        Log.i("Singular", "revenue $currency $amount ${purchase.skus}")
    }
}
