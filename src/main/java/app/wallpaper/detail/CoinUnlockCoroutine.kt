package app.wallpaper.detail

import app.coins.CoinManager
import common.logWallpaperUnlockEvent
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.SingleEvent
import extensions.asString
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import util.getStringFromResource
import util.isNetworkConnectedFromApp

class CoinUnlockCoroutine(private val viewModel: WallpaperDetailViewModel) {
  suspend fun invoke() {
    // When offline, post an empty message and stop before any coins are spent.
    if (!viewModel.isNetworkConnectedFromApp()) {
      viewModel.mutableMessage.value = SingleEvent("")
      return
    }
    val w = viewModel.wallpaper.value
    if (w == null) {
      viewModel.mutableMessage.value =
          SingleEvent(viewModel.getStringFromResource(R.string.mystery_unlock_filed))
      return
    }
    // On failure, as with a null wallpaper, show the unlock-failed text and return before marking
    // the wallpaper unlocked.
    if (!viewModel.unlockAndConsumeCoin(w)) {
      viewModel.mutableMessage.value =
          SingleEvent(viewModel.getStringFromResource(R.string.mystery_unlock_filed))
      return
    }
    viewModel.mutableMessage.value = SingleEvent("")
    w.state.updateUnlockedBy(2)
    // This runs in its own MainScope, so it is not awaited and is not cancelled with this call.
    MainScope().launch { OnWallpaperUnlockedCoroutine(false, viewModel, w).invoke() }
    viewModel.updateWallpaper(w)
    viewModel.mutableUnitEvent.value = SingleEvent(Unit)
    logWallpaperUnlockEvent(
        w,
        viewModel.sourceScreen,
        "coin",
        w.lock.coinCount,
        CoinManager.getCurrentBalance().asString())
    viewModel.nativeAdLoaded = true
  }
}
