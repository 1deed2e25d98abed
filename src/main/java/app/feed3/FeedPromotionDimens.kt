/*
 * Reads the promotion row's child item size and its spacing from dimension resources, once each
 * and only on first access, through the application context. `sizes` gives the child width and
 * height in pixels. `margins` gives three horizontal margin Rects that `HorizontalListViewHolder`
 * hands to its spacing decoration.
 */
package app.feed3

import android.graphics.Rect
import com.tallatro.wallpaper.WallpaperApplication

object FeedPromotionDimens {

    @get:JvmStatic
    val sizes by lazy {
        WallpaperApplication.holder.appContext.resources.let {
            val childVhWidth: Int = it.getDimensionPixelSize(
                cool.wallpapers.themes.widget.icon.background.pack.R.dimen.feed_promotion_child_vh_width
            )
            val childVhHeight: Int = it.getDimensionPixelSize(
                cool.wallpapers.themes.widget.icon.background.pack.R.dimen.feed_promotion_child_vh_height
            )
            Pair(childVhWidth, childVhHeight)
        }
    }

    val margins by lazy {
        WallpaperApplication.holder.appContext.resources.let {
            val childMarginSpace =
                it.getDimensionPixelSize(cool.wallpapers.themes.widget.icon.background.pack.R.dimen.feed_promotion_child_margin_space)
            // All three Rects use the same margin: right only, left only, and both left and right,
            // in that order.
            Triple(
                Rect(0, 0, childMarginSpace, 0),
                Rect(childMarginSpace, 0, 0, 0),
                Rect(childMarginSpace, 0, childMarginSpace, 0)
            )
        }
    }

}
