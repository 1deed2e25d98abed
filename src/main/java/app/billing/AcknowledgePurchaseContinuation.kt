package app.billing

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import logging.BillingLog

class AcknowledgePurchaseContinuation(
    private val purchase: Purchase,
    private val dataSource: BillingDataSource
) {
    suspend operator fun invoke() {
        // First off - we need to determine whether the purchase contains consumables, or
        // non-consumables.  We can check against our list at dataSource.consumableSkus.
        var isConsumables = false
        // The label lets return@inner leave the whole forEach. A plain return@forEach would only
        // skip one SKU.
        run inner@{
            purchase.skus.forEach { sku ->
                if (dataSource.consumableSkus.contains(sku)) {
                    isConsumables = true
                } else {
                    // A non-consumable after a consumable is a mixture... stop processing.
                    if (isConsumables) {
                        if (BillingLog.enabled) {
                            Log.e(
                                TAG,
                                "executeProcessChildPurchase() : Purchase cannot contain a mixture of consumable and non-consumable items: ${purchase.skus}"
                            )
                        }
                        // Treat the purchase as non-consumable.
                        isConsumables = false
                        // Stops at the first non-consumable that follows a consumable, with the
                        // purchase treated as non-consumable.
                        return@inner
                    }
                }
            }
        }

        // Next - if they're all consumable-types, we'll go ahead and consume the purchase.
        if (isConsumables) {
            // Consumable purchases are consumed and reported, and are never acknowledged here.
            dataSource.consumePurchase(purchase)
            dataSource.processedSkus.emit(purchase.skus)
            return
        }

        // The purchase is all non-consumables.  We'll check the purchase here, and update if necessary.
        val purchaseState = purchase.isAcknowledged
        // Returns without reporting to processedSkus.
        if (purchaseState) {
            // Already acknowledged; nothing to do.
            return
        }

        if (BillingLog.enabled) {
            Log.d(TAG, "executeProcessChildPurchase: acknowledge purchase")
        }
        // The purchase's acknowledged property is false, so we'll acknowledge with google play.
        val result = dataSource.billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        )
        // If the acknowledge was successful, we mark the SKUs as acknowledged.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            if (BillingLog.enabled) {
                Log.e(
                    TAG,
                    "executeProcessChildPurchase() : Error acknowledging purchase: ${purchase.skus}"
                )
            }
        } else {
            // Update the SKUs in our list with their corresponding state.
            purchase.skus.forEach { sku ->
                dataSource.setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
            }
        }
        // Reached after both a successful and a failed acknowledge.
        dataSource.processedSkus.emit(purchase.skus)
    }

    companion object {
        private const val TAG = "Billing/DataSource"
    }
}
