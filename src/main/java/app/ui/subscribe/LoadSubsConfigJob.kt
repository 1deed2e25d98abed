/*
 * Loads the subscription config, publishes the active plans to the view model and starts two flows
 * in viewModelScope. One turns SKU details of the active plans into price updates. The other turns
 * the purchase state of every plan into a subscription-status update. Nothing is published if the
 * config or its plan list is null.
 */
package app.ui.subscribe

import androidx.lifecycle.viewModelScope
import app.billing.IsPurchasedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Loads subscription configuration and prepares price/status flows.
 */
class LoadSubsConfigJob(private val viewModel: SubscriptionViewModel) {
    suspend operator fun invoke() {
        val config = viewModel.wallpapersRepository.getSubsConfig() ?: return
        val subs = config.subs ?: return
        // isActive is compared with true, so a null flag counts as inactive.
        val activeSubs = subs.filter { it.isActive == true }
        viewModel.mutableSubs.value = activeSubs

        val skuList = subs.map { it.sku }
        viewModel.billingRepository.addSkus(skuList)

        // Price update flow
        SkuDetailsFlow(
            activeSubs.map { sub ->
                viewModel.billingRepository.dataSource.skuDetailsFlow(sub.sku)
            }.toTypedArray(),
        ).onEach { skuDetails ->
            PriceUpdater(activeSubs, viewModel).emit(skuDetails)
        }.launchIn(viewModel.viewModelScope)

        // Subscription status flow
        SubscriptionStatusFlow(
            subs.map { sub ->
                IsPurchasedFlow(viewModel.billingRepository.dataSource.purchaseFlow(sub.sku))
            }.toTypedArray(),
        ).onEach { hasSubscription ->
            SubscriptionStatusUpdater(viewModel).emit(hasSubscription)
        }.launchIn(viewModel.viewModelScope)
    }
}
