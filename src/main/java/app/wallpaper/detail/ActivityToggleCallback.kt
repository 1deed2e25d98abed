package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import kotlin.jvm.internal.Lambda

/**
 * Forwards the flag to openPuzzle with a fixed first argument of 1.
 */
class ActivityToggleCallback(
    private val activity: WallpaperDetailActivity
) : Lambda<Unit>(1), (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    activity.openPuzzle(1, value)
  }
}
