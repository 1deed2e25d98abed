/*
 * Fetches SKU details first, then refreshes purchases, in that order.
 */
package app.billing

class AddSkusContinuation(
    private val dataSource: BillingDataSource
) {
    suspend operator fun invoke() {
        dataSource.querySkuDetails()
        dataSource.refreshPurchases()
    }
}
