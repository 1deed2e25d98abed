/*
 * Reads the me-child cell width and height in pixels from dimension resources, once, on first use,
 * through the application instance, to size image loads.
 */
package ui.me

import android.util.Size
import com.tallatro.wallpaper.WallpaperApplication
import cool.wallpapers.themes.widget.icon.background.pack.R

object MeChildSizes {
    val itemSize: Lazy<Size> = lazy {
        val context = WallpaperApplication.holder.instance()
        Size(
            context.resources.getDimensionPixelSize(R.dimen.main_me_child_wallpaper_width),
            context.resources.getDimensionPixelSize(R.dimen.main_me_child_wallpaper_height)
        )
    }
}
