/*
 * Starts a gift unlock for the view model's wallpaper, but only when the network check passes and
 * a wallpaper is loaded. It sets isFetching and then shows GiftWallpaperUnlock, using tryShow when
 * it is ready and show otherwise. If the show fails it reports the failure to the activity. In
 * either case it then logs a "gift_unlock_click" event carrying the reward coin count.
 */
package app.wallpaper.detail

import ads.GiftWallpaperUnlock
import app.telemetry.AnalyticsTracker
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

internal class NetworkGatedGiftAction(private val activity: WallpaperDetailActivity) :
    (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    val viewModel = activity.wallpaperViewModel
    val onCheckSuccess: (Wallpaper) -> Unit = {
      when {
        GiftWallpaperUnlock.isReady() -> {
          if (!GiftWallpaperUnlock.tryShow(activity)) {
            activity.onMysteryUnlockFailed()
          }
        }
        else -> if (!GiftWallpaperUnlock.show(activity)) activity.onMysteryUnlockFailed()
      }
      val extras = activity.wallpaperViewModel.copyExtras()
      val coinCount = it.lock.rewardCoin.toString()
      extras.putString("reason", "gift")
      extras.putString("cnt", coinCount)
      AnalyticsTracker.logEvent("w_detail", "gift_unlock_click", extras)
    }
    val wd = activity

    // When offline or with no wallpaper, nothing is shown and no event is logged.
    if (viewModel.checkNetwork(wd.appContext)) {
      viewModel.mutableWallpaper.value?.let {
        viewModel.isFetching = true
        onCheckSuccess(it)
      }
    }
  }
}
