package subscribe

import app.billing.BillingState
import app.util2.SpUtils

/**
 * The billing config's callback: hears where each purchase flow ends. A completed purchase turns
 * the remove-ads flag on at once; PurchaseStateListener keeps it in step with what is owned.
 */
object SubscribeCallback : (BillingState) -> Unit {
    override fun invoke(state: BillingState) {
        if (state == BillingState.Purchased) SpUtils.putBoolean("key_subs_remove_ads", true)
    }
}
