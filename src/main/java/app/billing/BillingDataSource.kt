/*
 * Tracks each billing product as StateFlows keyed by product id. addSkuState and addSkuDetails
 * must register an id before purchaseFlow or skuDetailsFlow reads it, because those use getValue
 * and throw on an unknown id. Once setup finishes OK, one coroutine queries details and then
 * refreshes owned purchases. Purchases from a refresh and from a finished purchase flow both pass
 * through processPurchases. processPurchases verifies them, marks their products and acknowledges
 * each token once. setBuyState forwards each purchase-flow outcome to the configured callback.
 */
package app.billing

import android.app.Application
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.BillingLog

/**
 * Holds the BillingClient (the app builds and connects it), the known products with their details
 * and purchase state, and the state of the current purchase flow. A purchase counts only when its
 * signature verifies against the public key.
 */
class BillingDataSource(
    val application: Application?,
    val scope: CoroutineScope,
    private val publicKey: String
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * It must be assigned before setup completes. querySkuDetails and refreshPurchases read it,
     * and an unassigned lateinit throws.
     */
    lateinit var billingClient: BillingClient

    /**
     * The ids querySkuDetails asks for as INAPP and as SUBS. An empty list skips that type's
     * query.
     */
    val knownInAppSkus = ArrayList<String>()
    val knownSubscriptionSkus = ArrayList<String>()
    val consumableSkus = HashSet<String>()
    /**
     * Set to SystemClock.elapsedRealtime at the end of every querySkuDetails call, even when a
     * type's query failed.
     */
    var skuDetailsQueryTime = -14400000L

    /** Purchases already handled, so a purchase seen again is not acknowledged twice. */
    val purchaseCache = HashSet<String>()
    /** The verified purchases of the last query. */
    var purchases: List<Purchase> = emptyList()

    /**
     * setSkuState leaves ids that were never added untouched.
     */
    private val skuStateFlows = HashMap<String, MutableStateFlow<SkuState>>()
    /**
     * A flow holds null until details arrive. Details for ids that were never registered are
     * dropped.
     */
    val skuDetailsFlows = HashMap<String, MutableStateFlow<SkuDetails?>>()
    val billingFlowInProgress = MutableStateFlow(false)
    val billingState = MutableStateFlow(BillingState.Initial)
    val processedSkus = MutableSharedFlow<List<String>>()
    val purchaseConsumedFlow = MutableSharedFlow<List<String>>()
    /**
     * Called with the verified purchases after each complete refresh, but not after
     * onPurchasesUpdated.
     */
    val listeners = ArrayList<(List<Purchase>) -> Unit>()

    fun addSkuState(sku: String) {
        // getOrPut keeps the current state when the same id is added twice.
        skuStateFlows.getOrPut(sku) { MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED) }
    }

    fun addSkuDetails(sku: String) {
        // As with addSkuState, adding an id again keeps any details already received.
        skuDetailsFlows.getOrPut(sku) { MutableStateFlow(null) }
    }

    fun skuDetailsFlow(sku: String): Flow<SkuDetails?> = skuDetailsFlows.getValue(sku)

    fun purchaseFlow(sku: String): Flow<SkuState> = skuStateFlows.getValue(sku)

    fun setSkuState(sku: String, state: SkuState) {
        // The safe call makes an unknown id a no-op.
        skuStateFlows[sku]?.value = state
    }

    fun setBuyState(state: BillingState) {
        billingState.value = state
        // The state is stored first, then passed to the callback if the config has one.
        BillingModule.config.callback?.invoke(state)
    }

    suspend fun querySkuDetails() {
        // SUBS is queried before INAPP. A failed type is logged and skipped, so the other type
        // still runs.
        for ((type, skus) in listOf(BillingClient.SkuType.SUBS to knownSubscriptionSkus, BillingClient.SkuType.INAPP to knownInAppSkus)) {
            if (skus.isEmpty()) continue
            val result = billingClient.querySkuDetails(SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build())
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if (BillingLog.enabled) Log.e(TAG, "querySkuDetails: ${result.billingResult}")
                continue
            }
            // A null details list is ignored.
            result.skuDetailsList?.forEach { skuDetailsFlows[it.sku]?.value = it }
        }
        skuDetailsQueryTime = SystemClock.elapsedRealtime()
    }

    suspend fun refreshPurchases() {
        val owned = ArrayList<Purchase>()
        for (type in listOf(BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP)) {
            val result = billingClient.queryPurchasesAsync(type)
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if (BillingLog.enabled) Log.e(TAG, "refreshPurchases: ${result.billingResult}")
                // A failure of either type ends the refresh with nothing changed. A partial list
                // would make the loop below mark owned products unpurchased.
                return
            }
            owned.addAll(result.purchasesList)
        }
        // This replaces purchases with the verified subset of both types.
        processPurchases(owned)
        // Products not among the purchases are not owned.
        skuStateFlows.keys.filter { sku -> purchases.none { sku in it.skus } }
            .forEach { setSkuState(it, SkuState.SKU_STATE_UNPURCHASED) }
        // Listeners see only verified purchases.
        listeners.forEach { it(purchases) }
    }

    /** Keeps the purchases whose signature verifies, marks their products and acknowledges them. */
    private fun processPurchases(list: List<Purchase>): List<Purchase> {
        // A purchase whose signature fails is dropped entirely: it is not stored, not marked and
        // not acknowledged.
        val verified = list.filter { isSignatureValid(it) }
        purchases = verified
        for (purchase in verified) {
            // An already acknowledged purchase gets the final state; any other purchase stays
            // PURCHASED until acknowledged.
            val state = if (purchase.isAcknowledged) SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED else SkuState.SKU_STATE_PURCHASED
            purchase.skus.forEach { setSkuState(it, state) }
            // add returns false for a token already seen. So acknowledgement is launched at most
            // once per token for this instance, however often purchases are refreshed.
            if (purchaseCache.add(purchase.purchaseToken)) {
                scope.launch { AcknowledgePurchaseContinuation(purchase, this@BillingDataSource)() }
            }
        }
        return verified
    }

    private fun isSignatureValid(purchase: Purchase): Boolean = try {
        // The key is rebuilt for each purchase. A decode, key or signature failure lands in the
        // catch, and that purchase counts as invalid.
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            // The signature covers the purchase's original JSON bytes.
            update(purchase.originalJson.toByteArray())
            verify(Base64.decode(purchase.signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        if (BillingLog.enabled) Log.e(TAG, "purchase signature not verified: $purchase", e)
        false
    }

    fun consumePurchase(purchase: Purchase) {
        // Products are marked unpurchased at once, before the consume worker runs.
        purchase.skus.forEach { setSkuState(it, SkuState.SKU_STATE_UNPURCHASED) }
        scope.launch { ConsumePurchaseWorker(this@BillingDataSource, purchase)() }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Cleared first, whatever the response.
        billingFlowInProgress.value = false
        when (billingResult.responseCode) {
            // OK with a null list, or with no purchase that verifies, counts as Error. For
            // example, OK with a single badly signed purchase gives Error.
            BillingClient.BillingResponseCode.OK ->
                setBuyState(if (purchases != null && processPurchases(purchases).isNotEmpty()) BillingState.Purchased else BillingState.Error)
            BillingClient.BillingResponseCode.USER_CANCELED -> setBuyState(BillingState.Cancelled)
            else -> setBuyState(BillingState.Error)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (BillingLog.enabled) Log.d(TAG, "onBillingSetupFinished: $billingResult")
        // Only an OK setup starts the queries; any other result is only logged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Details and purchases run in sequence in one coroutine, so states are set after the
            // details are requested.
            scope.launch {
                querySkuDetails()
                refreshPurchases()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        if (BillingLog.enabled) Log.d(TAG, "onBillingServiceDisconnected")
    }

    companion object {
        private const val TAG = "Billing/DataSource"
    }
}
