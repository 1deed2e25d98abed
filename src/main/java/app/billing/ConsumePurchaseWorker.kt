/*
 * When invoked, emits the purchase's SKUs on the data source's consumed-purchase flow.
 */
package app.billing

import com.android.billingclient.api.Purchase

class ConsumePurchaseWorker(
    private val dataSource: BillingDataSource,
    private val purchase: Purchase
) {
    suspend operator fun invoke() {
        dataSource.purchaseConsumedFlow.emit(purchase.skus)
    }
}
