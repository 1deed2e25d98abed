package app.ui.subscribe

import android.os.Bundle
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
     * Attached to every "buy_subs" analytics event.
     */
    internal val extras: Bundle = bundleOf("type" to "app_full")

    /**
     * Empty means no purchase is pending. Revenue is reported only for a non-empty SKU.
     */
    var pendingSku = ""

    init {
        viewModelScope.launch { LoadSubsConfigJob(this@SubscriptionViewModel).invoke() }
        // Collected in viewModelScope, so billing state handling stops once the view model is
        // cleared.
        billingRepository.dataSource.billingState
            .onEach(SkuBuyStateCollector(this)::emit)
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        pendingSku = ""
    }
}
