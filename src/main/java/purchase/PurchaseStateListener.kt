package purchase

import app.ui.subscribe.RemoveAdsSyncJob
import app.ui.subscribe.SubscribeConstants
import com.android.billingclient.api.Purchase

/**
 * Hears the purchases that billing holds each time they are queried, and keeps the remove-ads
 * flag in step: on while one of the subscriptions is owned.
 */
object PurchaseStateListener : (List<Purchase>) -> Unit {
    override fun invoke(purchases: List<Purchase>) {
        val subscribed = purchases.any { purchase -> purchase.skus.any { it in SubscribeConstants.subscriptionSkus } }
        RemoveAdsSyncJob(subscribed)
    }
}
