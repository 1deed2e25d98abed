/*
 * Turns billing purchase states into user messages, analytics events and, on success, a revenue
 * report. Loading, cancel, purchase and error each log a buy_subs event with the view model's
 * extras. Cancel and error show the failure message, a purchase shows the success one, and other
 * states are ignored.
 */
package app.ui.subscribe

import android.util.Log
import app.billing.BillingState
import app.core.AppSetupHelper
import debug.DebugFlags
import revenue.RevenueTracker
import app.telemetry.AnalyticsTracker
import ui.viewmodel.SingleEvent
import cool.wallpapers.themes.widget.icon.background.pack.R

class SkuBuyStateCollector(private val viewModel: SubscriptionViewModel) {

    suspend fun emit(state: BillingState) {
        when (state) {
            BillingState.Loading -> {
                AnalyticsTracker.logEvent("buy_subs", "start", viewModel.extras)
            }
            BillingState.Cancelled -> {
                viewModel.mutableMessage.value = SingleEvent(R.string.subscribe_fail)
                AnalyticsTracker.logEvent("buy_subs", "cancel", viewModel.extras)
            }
            BillingState.Purchased -> {
                viewModel.mutableMessage.value = SingleEvent(R.string.subscribe_success)
                AppSetupHelper.initialized = true
                AnalyticsTracker.logEvent("buy_subs", "success", viewModel.extras)
                // pendingSku is set by subscribe and cleared in onCleared; when it is empty, no
                // revenue is reported for this purchase.
                if (viewModel.pendingSku.isNotEmpty()) {
                    val sku = viewModel.pendingSku
                    // Revenue is sent only when details for the pending SKU exist and a held
                    // purchase lists that SKU; if either lookup fails, nothing is sent.
                    viewModel.billingRepository.dataSource.skuDetailsFlows[sku]?.value?.let { sd ->
                        viewModel.billingRepository.dataSource.purchases.firstOrNull { p -> p.skus.any{ it == sku } }?.let { purchase->
                            try {
                                // Converts micros to currency units; for example, 4990000 micros
                                // becomes 4.99.
                                val priceAmount = sd.priceAmountMicros.toDouble() / 1000 / 1000
                                val priceCurrency = sd.priceCurrencyCode
                                RevenueTracker.trackRevenue(priceCurrency, priceAmount, purchase)
                                if (DebugFlags.debug) Log.d(
                                    "SingularReporter",
                                    "Singular revenue event sent: currency $priceCurrency, price $priceAmount purchase $purchase"
                                )
                            } catch (e: Exception) {
                                // Revenue failures are swallowed so the purchase handling still
                                // finishes; they are logged only when debug flags are on.
                                if (DebugFlags.debug) Log.e("SingularReporter", "Singular send revenue event failed: ${e.message ?: e::class.java.simpleName}")
                            }
                        }
                    }
                }
            }
            BillingState.Error -> {
                viewModel.mutableMessage.value = SingleEvent(R.string.subscribe_fail)
                AnalyticsTracker.logEvent("buy_subs", "failed", viewModel.extras)
            }
            else -> {}
        }
    }
}
