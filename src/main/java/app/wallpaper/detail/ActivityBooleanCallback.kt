package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import kotlin.jvm.internal.Lambda

/**
 * Adapts onSetWallpaper to a (Boolean) -> Unit, declared with arity 1.
 */
class ActivityBooleanCallback(
    private val activity: WallpaperDetailActivity
) : Lambda<Unit>(1), (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    activity.onSetWallpaper(value)
  }
}
