/*
 * Backs the subscription screen: it loads the plan config, prices plans through billing, starts
 * purchases and turns billing outcomes into messages. Helper classes in this package write the
 * internal mutable LiveData fields, while the UI observes the read-only views. subscribe records
 * pendingSku, and SkuBuyStateCollector, attached to the billing state at construction, reads it
 * back to report revenue.
 */
package app.ui.subscribe

import android.app.Activity
import android.os.Bundle
import app.billing.BillingState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.tallatro.wallpaper.ui.subscribe.SubsConfig
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.viewmodel.SingleEvent
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.ui.subscribe.Subs
import com.xm.play.billing.BillingRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SubscriptionViewModel(
    val wallpapersRepository: WallpapersRepository,
    val billingRepository: BillingRepository
) : ViewModel() {

    internal val mutableSubs = MutableLiveData<List<Subs>>()
    val subs: LiveData<List<Subs>> = mutableSubs

    internal val mutableSubscribed = MutableLiveData<Boolean>()
    val subscribed: LiveData<Boolean> = mutableSubscribed

    internal val mutableMessage = MutableLiveData<SingleEvent<Int>>()
    val message: LiveData<SingleEvent<Int>> = mutableMessage

    /**
     * Bundle attached to every buy_subs analytics event that SkuBuyStateCollector logs.
     */
    internal val extras: Bundle = bundleOf("type" to "app_full")

    /**
     * SKU of the purchase last started; it stays empty until subscribe runs.
     */
    var pendingSku = ""

    init {
        viewModelScope.launch { LoadSubsConfigJob(this@SubscriptionViewModel).invoke() }
        // The collection lives as long as viewModelScope, so each billing state change during the
        // model's life becomes a message and an event.
        billingRepository.dataSource.billingState
            .onEach(SkuBuyStateCollector(this)::emit)
            .launchIn(viewModelScope)
    }

    /** Loads the plan config again and hands it to block; nothing happens when it can't be had. */
    fun getSubscription(block: (SubsConfig) -> Unit) {
        viewModelScope.launch {
            wallpapersRepository.getSubsConfig()?.let(block)
        }
    }

    /**
     * Registers the plan's SKU with billing; once its details arrive, the plan is shown with its
     * price and can be bought.
     */
    fun querySubInfo(sub: Subs?) {
        if (sub == null) return
        billingRepository.addSkus(listOf(sub.sku))
        // Waits for the first non-null details of this SKU, prices this one plan from them and
        // stops; the published list then holds only this plan.
        billingRepository.dataSource.skuDetailsFlow(sub.sku).filterNotNull().take(1)
            .onEach { PriceUpdater(listOf(sub), this).emit(listOf(it)) }
            .launchIn(viewModelScope)
    }

    /** Starts the purchase flow of a plan; its outcome arrives through the billing state. */
    fun subscribe(activity: Activity, skuDetails: SkuDetails) {
        val dataSource = billingRepository.dataSource
        pendingSku = skuDetails.sku
        dataSource.setBuyState(BillingState.Loading)
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        val result = dataSource.billingClient.launchBillingFlow(activity, params)
        // Only the launch result is checked here: OK marks the flow in progress, and the purchase
        // outcome arrives later as a billing state.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            dataSource.billingFlowInProgress.value = true
        } else {
            dataSource.setBuyState(BillingState.Error)
        }
    }

    override fun onCleared() {
        pendingSku = ""
    }
}
