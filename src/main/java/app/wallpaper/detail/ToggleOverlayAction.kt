/*
 * The first call shows the dim layer. Once the layer is shown, each later call starts the view
 * model's unlock flow instead of hiding it.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

internal class ToggleOverlayAction(private val activity: WallpaperDetailActivity) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    val wd = activity
    val scrim = wd.binding.dialogDimLayer
    if (scrim.isShown()) {
      wd.wallpaperViewModel.onUnlockClick(wd.appContext, fromWallpaper = true)
    } else {
      scrim.visibility = android.view.View.VISIBLE
    }
  }
}
