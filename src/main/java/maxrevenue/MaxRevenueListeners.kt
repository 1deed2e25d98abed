package maxrevenue

import adrevenue.AdRevenueHooks
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * Passes the revenue of a shown MAX interstitial to the MAX revenue hook.
 */
object MaxInterstitialRevenueListener : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        AdRevenueHooks.onMaxPaid?.invoke(ad)
    }
}

/**
 * Passes the revenue of a shown MAX rewarded ad to the MAX revenue hook.
 */
object MaxRewardedRevenueListener : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        AdRevenueHooks.onMaxPaid?.invoke(ad)
    }
}
