package app.dispatch

import adrevenue.AdRevenueHooks
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * One callback object for several call sites, told apart by which: 8 is the revenue of a MAX native
 * ad (target is that MaxAd).
 */
class CallbackDispatcher(private val target: Any?, private val which: Int) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        when (which) {
            8 -> AdRevenueHooks.onMaxPaid?.invoke(ad)
        }
    }
}
