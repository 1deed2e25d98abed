/*
 * Invoking this runs one purchase refresh of its data source.
 */
package app.billing

class QueryPurchasesContinuation(
    private val dataSource: BillingDataSource
) {
    suspend operator fun invoke() {
        dataSource.refreshPurchases()
    }
}
