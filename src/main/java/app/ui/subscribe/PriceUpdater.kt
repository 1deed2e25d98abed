/*
 * Matches billing SKU details to the known plans and publishes the priced plans to the view model.
 * Each plan takes its price from the first detail with the same SKU and keeps that detail as
 * querySubInfo. Plans with no match are left out and logged as failed.
 */
package app.ui.subscribe

import app.analytics.AnalyticsEvents
import com.android.billingclient.api.SkuDetails
import com.tallatro.wallpaper.ui.subscribe.Subs

class PriceUpdater(
    private val subs: List<Subs>,
    private val viewModel: SubscriptionViewModel
) {

    suspend fun emit(skuDetails: List<SkuDetails>) {
        // An empty result returns early, so the published plan list keeps its previous value.
        if (skuDetails.isEmpty()) {
            return
        }
        val subscriptionList = mutableListOf<Subs>()
        for (sub in subs) {
            val filter = skuDetails.firstOrNull { it.sku == sub.sku }
            if (filter != null) {
                subscriptionList.add(
                    sub.copy(
                        price = filter.price
                    ).also { it.querySubInfo = filter }
                )
                AnalyticsEvents.logSkuRequest(true, sub.sku)
            } else {
                AnalyticsEvents.logSkuRequest(false, sub.sku)
            }
        }
        viewModel.mutableSubs.value = subscriptionList
    }
}
