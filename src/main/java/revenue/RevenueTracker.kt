package revenue

import android.util.Log

/**
 * Reports ad revenue to the attribution SDK (Singular, a stand-in that writes it to the log).
 */
object RevenueTracker {
    fun report(event: RevenueEvent) {
        Log.i("Singular", "adRevenue $event")
    }
}
