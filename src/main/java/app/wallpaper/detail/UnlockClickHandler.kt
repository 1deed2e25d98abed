/*
 * Completes a gift unlock: it credits the wallpaper's reward coins, marks the wallpaper unlocked,
 * pushes and logs the update, and then tells the activity. When the reward is above zero, the coin
 * animation runs first in the activity's lifecycle scope and receives the completion callback.
 * Otherwise the callback runs at once.
 */
package app.wallpaper.detail

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coins.CoinManager
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import app.analytics.AnalyticsEvents.logWallpaperUnlock as logWallpaperUnlockEvent
import kotlinx.coroutines.launch

internal class UnlockClickHandler(private val activity: WallpaperDetailActivity) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    //对于礼物解锁
    val onAnimEndCallback: () -> Unit = {
      val wd = activity
      wd.wallpaperViewModel.run {
        nativeAdLoaded = true
        mutableWallpaper.value?.let {
          val coinCount = it.lock.rewardCoin
          // The coin credit is launched in viewModelScope without being awaited, so the unlock
          // update and log go ahead before it finishes.
          if (coinCount > 0) viewModelScope.launch { CoinManager.addCoins(coinCount, 26) }
          it.state.updateUnlockedBy(4)
          launchWallpaperUpdate(it)
          mutableWallpaper.value = it
          logWallpaperUnlockEvent(it, sourceScreen, "gift", it.lock.rewardCoin, null)
        }
      }
      wd.onGiftUnlocked() }

    // A missing wallpaper or lock counts as 0. For example, a rewardCoin of 0 skips the animation
    // and runs the callback directly, with no coins added.
    val loadingCount = activity.wallpaperViewModel.wallpaper.value?.lock?.rewardCoin ?: 0

    if (loadingCount <= 0) {
      onAnimEndCallback()
    } else {
      activity.lifecycleScope.launch { startCoinCloseAnim(activity, loadingCount, onAnimEndCallback) }
    }
  }
}
