package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

internal class ToggleOverlayAction(private val activity: WallpaperDetailActivity) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    val wd = activity
    val scrim = wd.binding.scrim
    // The first tap shows the scrim. A tap while it is visible starts the unlock as a local click.
    if (scrim.isShown()) {
      wd.viewModel.onUnlockClick(wd.activityContext, isLocalClick = true)
    } else {
      wd.showScrim(true)
    }
  }
}
