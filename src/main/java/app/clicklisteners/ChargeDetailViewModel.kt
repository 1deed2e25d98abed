package app.clicklisteners

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coins.CoinManager
import app.core.AppSetupHelper
import app.runnable.ViewRunnable
import app.setas.downloadBgContent
import app.setas.downloadChargeAnimContent
import app.util.AppUtils
import app.wallpaper.util.LoggingExceptionHandler
import app.wallpaper.util.isNetworkConnectedFromApp
import com.tallatro.charge.data.model.BgContent
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.pack.unlock.ChargePackUnlock
import com.tallatro.wallpaper.data.model.charge.pack.unlock.contains
import com.tallatro.wallpaper.data.model.charge.pack.unlock.plus
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ui.me.LoginState
import ui.viewmodel.SingleEvent

/**
 * Holds one selected charge pack item, loads its background and charge animation, and tracks
 * whether it is unlocked and what unlocking costs.
 */
class ChargeDetailViewModel(
    private val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    private val _bgContent = MutableLiveData<BgContent>()
    val bgContent: LiveData<BgContent> = _bgContent

    private val _chargeResult = MutableLiveData<ChargeResource>()
    val chargeResult: LiveData<ChargeResource> = _chargeResult

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _unlocked = MutableLiveData<Unit>()
    val unlocked: LiveData<Unit> = _unlocked

    private val _coinsNotEnough = MutableLiveData<SingleEvent<CoinsNotEnoughArgs>>()
    val coinsNotEnough: LiveData<SingleEvent<CoinsNotEnoughArgs>> = _coinsNotEnough

    private val _coinCost = MutableLiveData<SingleEvent<Int>>()
    val coinCost: LiveData<SingleEvent<Int>> = _coinCost

    private val _alreadyUnlocked = MutableLiveData<SingleEvent<Unit>>()
    val alreadyUnlocked: LiveData<SingleEvent<Unit>> = _alreadyUnlocked

    private val _message = MutableLiveData<SingleEvent<Unit>>()
    val message: LiveData<SingleEvent<Unit>> = _message

    var source: String = "w_detail"
    private var unlockState: ChargePackUnlock = ChargePackUnlock.EMPTY
    var selectedItem: ChargePackItem? = null

    val handler = Handler(Looper.getMainLooper())
    val hideRunnable = ViewRunnable<ChargeDetailViewModel>(this, 11)

    fun selectItem(item: ChargePackItem) {
        selectedItem = item

        val bg = item.wallContent
        val charge = item.chargeAnimContent
        val context = getApplication<Application>()

        // Background and charge animation are downloaded in parallel
        viewModelScope.launch(LoggingExceptionHandler) {
            // Both downloads start before either is awaited, so they run in parallel.
            val bgTask = async {
                val bgColor = AppUtils.parseColorOrNull(charge.bgColor)
                downloadBgContent(context, bgColor, bg)
            }
            val chargeTask = async {
                downloadChargeAnimContent(context, charge)
            }
            // The background is published as soon as it is ready, without waiting for the charge
            // animation, which also needs bgResult.
            val bgResult = bgTask.await()
            _bgContent.value = bgResult
            val chargeResult = chargeTask.await()
            _chargeResult.value = ChargeResource(
                charge,
                bgResult,
                chargeResult.first,
                chargeResult.second
            )
        }

        // Only lock type 2 needs the stored unlock state, and only while ads are not removed.
        // Every other item counts as unlocked at once.
        if (item.lock.type == 2 && !AppSetupHelper.removeAdsFlag) {
            viewModelScope.launch {
                unlockState = wallpapersRepository.getChargePackUnlock()
                // The selection may change while the repository call suspends. Only the item
                // selected now is checked, so a stale result is not emitted for it.
                val current = selectedItem
                if (current != null &&
                    current.lock.type == 2 &&
                    unlockState.contains(current)
                ) {
                    _unlocked.value = Unit
                }
            }
        } else {
            _unlocked.value = Unit
        }
    }

    fun checkCoinsForUnlock() {
        val item = selectedItem ?: return
        val cost = item.lock.coinCount
        // Both branches set loading. The observer of coinsNotEnough or coinCost decides what
        // follows.
        if (CoinManager.getCurrentBalance() < cost) {
            _loading.value = true
            _coinsNotEnough.value = SingleEvent(
                CoinsNotEnoughArgs(
                    source,
                    false,
                    0,
                    cost,
                    null
                )
            )
        } else {
            _loading.value = true
            _coinCost.value = SingleEvent(cost)
        }
    }

    fun unlockSelected() {
        val item = selectedItem ?: return
        // The in-memory state and the UI update before persisting, so the screen does not wait on
        // storage.
        unlockState = unlockState.plus(item)
        _unlocked.value = Unit
        viewModelScope.launch {
            wallpapersRepository.setChargePackUnlock(unlockState)
            wallpapersRepository.saveToChargePacksHistory(item)
            LoginState.markLoggedIn()
        }
    }

    fun requestUnlock() {
        // Does nothing while offline, with no event emitted.
        if (!isNetworkConnectedFromApp(this)) return
        val item = selectedItem ?: return
        // Any earlier unlock emission counts here. The shown code never sets _unlocked back to
        // null, including on a new selection.
        if (_unlocked.value != null) {
            _alreadyUnlocked.value = SingleEvent(Unit)
            return
        }
        val cost = item.lock.coinCount
        _loading.value = true
        _coinCost.value = SingleEvent(cost)
    }

    fun scheduleHide() {
        // Removing the pending callback first keeps at most one hide queued. Each call restarts
        // the 5-second delay.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 5000L)
    }

    override fun onCleared() {
        // Stops a queued hide from running after the ViewModel is cleared.
        handler.removeCallbacks(hideRunnable)
    }

}
