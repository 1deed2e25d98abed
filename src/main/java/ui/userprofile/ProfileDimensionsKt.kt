/*
 * Lazily reads one dimension once from the application context and builds three vertical-spacing
 * Rects from it; with 8 px, first has top 16 and bottom 8, second top 8 and bottom 16, third 8 and
 * 8.
 */
package ui.userprofile

import android.graphics.Rect
import com.tallatro.wallpaper.WallpaperApplication
import cool.wallpapers.themes.widget.icon.background.pack.R

private val dimensionsLazy = lazy {
    val childItemVerticalSpace = WallpaperApplication.holder.appContext
        .resources
        .getDimensionPixelSize(R.dimen.user_profile_child_item_space)
    Triple(
        Rect(0, childItemVerticalSpace * 2, 0, childItemVerticalSpace),
        Rect(0, childItemVerticalSpace, 0, childItemVerticalSpace * 2),
        Rect(0, childItemVerticalSpace, 0, childItemVerticalSpace)
    )
}

fun getDimensions(): Triple<Rect, Rect, Rect> {
    return dimensionsLazy.value
}
