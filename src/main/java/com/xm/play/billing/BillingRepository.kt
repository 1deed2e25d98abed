/*
 * Connects a billing data source to an Android lifecycle and lets callers add product IDs. Create
 * and destroy events clear the purchase cache and reset the buy state, and resume re-queries
 * purchases when it is safe to. New IDs are added to the source's known lists and trigger a
 * details query when the client is ready. All work runs on the data source's coroutine scope and
 * fields, so this class keeps no other state.
 */
package com.xm.play.billing

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.AddSkusContinuation
import app.billing.BillingDataSource
import app.billing.BillingState
import app.billing.QueryPurchasesContinuation
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.BillingLog

class BillingRepository constructor(val billingDataSource: BillingDataSource, val scope: CoroutineScope) :
    LifecycleEventObserver {

    val dataSource: BillingDataSource get() = billingDataSource

    /** The listener hears the verified purchases each time they are queried. */
    fun registerListener(listener: (List<Purchase>) -> Unit) {
        billingDataSource.listeners.add(listener)
    }

    /**
     * Only IDs not yet in the known list are added, so repeating a call with the same list, or
     * passing an empty list, logs "already known" and launches nothing.
     */
    fun addSkus(skus: List<String>) {
        val skuType = "subs"
        var added = false
        when (skuType) {
            "inapp" -> {
                for (sku in skus) {
                    if (!billingDataSource.knownInAppSkus.contains(sku)) {
                        billingDataSource.knownInAppSkus.add(sku)
                        billingDataSource.addSkuState(sku)
                        billingDataSource.addSkuDetails(sku)
                        billingDataSource.skuDetailsQueryTime = -14400000L
                        added = true
                    }
                }
            }
            "subs" -> {
                for (sku in skus) {
                    if (!billingDataSource.knownSubscriptionSkus.contains(sku)) {
                        billingDataSource.knownSubscriptionSkus.add(sku)
                        billingDataSource.addSkuState(sku)
                        billingDataSource.addSkuDetails(sku)
                        billingDataSource.skuDetailsQueryTime = -14400000L
                        added = true
                    }
                }
            }
            else -> throw IllegalArgumentException("type should be inapp or subs")
        }
        // When the client is not ready, the new IDs stay registered but no query is launched here.
        if (added) {
            if (billingDataSource.billingClient.isReady) {
                billingDataSource.scope.launch { AddSkusContinuation(billingDataSource)() }
            } else if (BillingLog.enabled) {
                Log.v("Billing/DataSource", "addSkus: ${billingDataSource.billingClient} not ready")
            }
        } else if (BillingLog.enabled) {
            Log.v("Billing/DataSource", "addSkus: $skus already known")
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (BillingLog.enabled)
            Log.i("Billing/Repository", "onStateChanged: source = $source , event = $event")
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (BillingLog.enabled)
                    Log.d("Billing/DataSource", "onCreate: ")
                // Clearing the cache and resetting the buy state here and again on destroy means
                // each lifecycle starts and ends with no cached purchases and the Initial state.
                billingDataSource.purchaseCache.clear()
                billingDataSource.setBuyState(BillingState.Initial)
            }
            Lifecycle.Event.ON_RESUME -> {
                if (BillingLog.enabled)
                    Log.d("Billing/DataSource", "onResume: ")
                // The purchase query is skipped while a billing flow is in progress or the client
                // is not ready, so resume launches nothing in those cases.
                if (!billingDataSource.billingFlowInProgress.value) {
                    if (billingDataSource.billingClient.isReady) {
                        billingDataSource.scope.launch { QueryPurchasesContinuation(billingDataSource)() }
                    }
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (BillingLog.enabled)
                    Log.d("Billing/DataSource", "onStop: ")
            }
            Lifecycle.Event.ON_DESTROY -> {
                if (BillingLog.enabled)
                    Log.d("Billing/DataSource", "onDestroy: ")
                billingDataSource.purchaseCache.clear()
                billingDataSource.setBuyState(BillingState.Initial)
            }
            else -> {
            }
        }
    }
}
