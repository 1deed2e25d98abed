/*
 * Lazily builds left/right padding rects from one dimension on first access: with px = 8 they are
 * (32,0,8,0), (8,0,16,0) and (8,0,8,0).
 */
package ui.me

import android.graphics.Rect
import com.tallatro.wallpaper.WallpaperApplication
import cool.wallpapers.themes.widget.icon.background.pack.R

object MeRecyclerSpacing {
    val spacing: Triple<Rect, Rect, Rect> by lazy {
        val context = WallpaperApplication.holder.instance
        val px =
            context.resources.getDimensionPixelSize(R.dimen.main_me_recycler_child_margin_space)
        Triple(Rect(px * 4, 0, px, 0), Rect(px, 0, px * 2, 0), Rect(px, 0, px, 0))
    }
}
