package subscribe

import app.billing.BillingState
import app.ui.subscribe.RemoveAdsSyncJob

/**
 * The billing config's callback: hears where each purchase flow ends. A completed purchase turns
 * the remove-ads flag on at once; PurchaseStateListener keeps it in step with what is owned.
 */
object SubscribeCallback : (BillingState) -> Unit {
    override fun invoke(state: BillingState) {
        if (state == BillingState.Purchased) RemoveAdsSyncJob(true)
    }
}
