/*
 * Holds the state of one couple wallpaper's detail screen and turns its clicks into LiveData
 * events for the activity. The screen must set wallpaper first. onSetWallpaperClicked either emits
 * detailEvent or falls into onUnlockClicked, which checks the coin balance and then emits
 * coinCountEvent or coinsNotEnoughEvent. markItemUnlocked adds the pair to unlockData, signals
 * unlockEvent and saves the new set through the repository. Each *Live field is the same object as
 * its mutable twin, not a read-only view.
 */
package app.couple.detail

import app.core.AppSetupHelper
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coins.CoinManager
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.tallatro.wallpaper.data.model.coin.unlock.CoupleWallpaperUnlock
import com.tallatro.wallpaper.data.model.coin.unlock.contains
import com.tallatro.wallpaper.data.model.coin.unlock.plus
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import ui.me.LoginState
import ui.viewmodel.SingleEvent

class CoupleWallpaperDetailViewModel(
    val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Every click handler and markItemUnlocked returns without effect while this is null.
     */
    var wallpaper: CoupleWallpaper? = null
    /**
     * Sent as the first value of CoinsNotEnoughArgs when the balance is short.
     */
    var wallpaperSource = "w_detail"

    val loadingState = MutableLiveData<Boolean>()
    val loadingStateLive = loadingState
    val unlockEvent = MutableLiveData<Unit>()
    val unlockEventLive = unlockEvent
    val coinsNotEnoughEvent = MutableLiveData<SingleEvent<CoinsNotEnoughArgs>>()
    val coinsNotEnoughEventLive = coinsNotEnoughEvent
    val coinCountEvent = MutableLiveData<SingleEvent<Int>>()
    val coinCountEventLive = coinCountEvent
    val detailEvent = MutableLiveData<SingleEvent<Unit>>()
    val detailEventLive = detailEvent
    val infoEvent = MutableLiveData<SingleEvent<CoupleWallpaper>>()

    // 是否解锁
    var unlockData = CoupleWallpaperUnlock.EMPTY

    fun markItemUnlocked() {
        wallpaper?.let {
            // The in-memory set is updated and unlockEvent fires before the coroutine runs, so the
            // screen can react without waiting for the save.
            unlockData = unlockData + it
            unlockEvent.value = Unit
            // The repository writes and the markLoggedIn call run in viewModelScope, so they are
            // cancelled if the view model is cleared first.
            viewModelScope.launch {
                wallpapersRepository.setCoupleWallpaperUnlock(unlockData)
                wallpapersRepository.saveToCoupleWallpapersHistory(it)
                LoginState.instance.markLoggedIn()
            }
        }
    }

    /** The info icon: the pair's information sheet. */
    fun onInfoClicked() {
        wallpaper?.let { infoEvent.value = SingleEvent(it) }
    }

    /** A free or already unlocked pair opens set-as; a locked one starts its unlock. */
    fun onSetWallpaperClicked() {
        val wallpaper = wallpaper ?: return
        // Only lock type 2 can lead to an unlock, and only when the remove-ads flag is off and
        // unlockData does not yet contain this pair; every other case opens set-as directly.
        if (wallpaper.lock.type != 2 || AppSetupHelper.getRemoveAdsFlag() || unlockData.contains(wallpaper)) {
            detailEvent.value = SingleEvent(Unit)
        } else {
            onUnlockClicked()
        }
    }

    fun onUnlockClicked() {
        val wallpaper = wallpaper ?: return
        val coinCount = wallpaper.lock.coinCount
        // Both branches turn loadingState on. For example, a balance of 30 with coinCount 30
        // passes the >= test and emits coinCountEvent(30), while a balance of 29 emits
        // coinsNotEnoughEvent.
        if (CoinManager.getCurrentBalance() >= coinCount) {
            loadingState.value = true
            coinCountEvent.value = SingleEvent(coinCount)
        } else {
            loadingState.value = true
            coinsNotEnoughEvent.value =
                SingleEvent(
                    CoinsNotEnoughArgs(
                        wallpaperSource,
                        false,
                        0,
                        coinCount,
                        null
                    )
                )

        }
    }


}
