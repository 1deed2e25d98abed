/*
 * Unlocks the view model's current wallpaper with coins. It checks the network, requires a loaded
 * wallpaper and asks the view model to spend the coins, and each failure posts a message event and
 * returns early. Only after a successful spend does it mark the wallpaper unlocked, push the
 * update and a unit event, and log the unlock with the current coin balance.
 */
package app.wallpaper.detail

import app.coins.CoinManager
import app.analytics.AnalyticsEvents.logWallpaperUnlock as logWallpaperUnlockEvent
import app.dispatch.ViewUtils
import android.app.Application
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.SingleEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CoinUnlockCoroutine(private val viewModel: WallpaperDetailViewModel) {
  suspend fun invoke() {
    if (!viewModel.checkNetwork(viewModel.getApplication<Application>())) {
      viewModel.mutableMessage.value = SingleEvent("")
      return
    }
    val w = viewModel.wallpaper.value
    if (w == null) {
      viewModel.mutableMessage.value =
          SingleEvent(viewModel.getApplication<Application>().getString(R.string.mystery_unlock_filed))
      return
    }
    if (!viewModel.unlockAndConsumeCoin(w)) {
      viewModel.mutableMessage.value =
          SingleEvent(viewModel.getApplication<Application>().getString(R.string.mystery_unlock_filed))
      return
    }
    viewModel.mutableMessage.value = SingleEvent("")
    w.state.updateUnlockedBy(2)
    // onWallpaperUnlocked runs in its own main-thread coroutine, so invoke continues to
    // updateWallpaper without waiting for it.
    MainScope().launch { onWallpaperUnlocked(false, viewModel, w) }
    viewModel.updateWallpaper(w)
    viewModel.mutableUnitEvent.value = SingleEvent(Unit)
    logWallpaperUnlockEvent(
        w,
        viewModel.sourceScreen,
        "coin",
        w.lock.coinCount,
        ViewUtils.createBalanceBundle(CoinManager.getCurrentBalance()))
    viewModel.nativeAdLoaded = true
  }
}
