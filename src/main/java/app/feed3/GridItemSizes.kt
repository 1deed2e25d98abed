/*
 * Computes grid cell sizes and the layout params for their children from the screen width and a
 * column count. It also exposes padding and size dimensions for the mystery items.
 * `getLayoutParams` builds on `getItemSize`, and each result is stored per span count in a cache.
 * Later calls with the same span return the stored value, even if the screen or context has
 * changed.
 */
package app.feed3

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util2.DisplayUtils
import com.tallatro.wallpaper.WallpaperApplication
import androidx.collection.ArrayMap

object GridItemSizes {

    /**
     * Read once through the application context; the four sizes use `getDimension`, so they stay
     * unrounded floats, while the paddings are whole pixels set the same on left and right and on
     * top and bottom.
     */
    private val dimens by lazy {
        WallpaperApplication.holder.appContext.resources.let {
            val bigHorizontalPadding =
                it.getDimensionPixelSize(cool.wallpapers.themes.widget.icon.background.pack.R.dimen.mystery_verify_big_vh_padding_left_right)
            val bigVerticalPadding =
                it.getDimensionPixelSize(cool.wallpapers.themes.widget.icon.background.pack.R.dimen.mystery_verify_big_vh_padding_top_bottom)
            val twoColHorizontalPadding =
                it.getDimensionPixelSize(cool.wallpapers.themes.widget.icon.background.pack.R.dimen.mystery_verify_small_vh_padding_left_right)
            val twoColVerticalPadding =
                it.getDimensionPixelSize(cool.wallpapers.themes.widget.icon.background.pack.R.dimen.mystery_verify_small_vh_padding_top_bottom)
            MysteryChildViewParams(
                it.getDimension(cool.wallpapers.themes.widget.icon.background.pack.R.dimen.mystery_title_big_view_holder_size),
                it.getDimension(cool.wallpapers.themes.widget.icon.background.pack.R.dimen.mystery_title_small_view_holder_size),
                it.getDimension(cool.wallpapers.themes.widget.icon.background.pack.R.dimen.mystery_verify_big_view_holder_size),
                it.getDimension(cool.wallpapers.themes.widget.icon.background.pack.R.dimen.mystery_verify_small_view_holder_size),
                Rect(
                    bigHorizontalPadding,
                    bigVerticalPadding,
                    bigHorizontalPadding,
                    bigVerticalPadding
                ),
                Rect(
                    twoColHorizontalPadding,
                    twoColVerticalPadding,
                    twoColHorizontalPadding,
                    twoColVerticalPadding
                ),
            )

        }
    }

    /**
     * Keyed by span count; entries are never removed, so each span is computed once per process.
     */
    private val itemSizeCache = ArrayMap<Int, Pair<Int, Int>>(2)
    private val layoutParamsCache = ArrayMap<Int, Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams>>(2)

    internal fun getDimens(): MysteryChildViewParams = dimens

    /**
     * Returns the cell width and height in pixels; `context` is only used the first time a given
     * span count is seen.
     */
    fun getItemSize(context: Context, spanCount: Int): Pair<Int, Int> {
        if (spanCount in itemSizeCache) {
            itemSizeCache[spanCount]?.let { return it }
        }
        // Subtracts 5 dp per gap between columns plus 32 dp in total, then divides by the span.
        // For example, span 2 removes 37 dp; if that is 111 px on a 1080 px screen, the width is
        // 969 / 2 = 484.
        return ((DisplayUtils.screenWidth - DisplayUtils.intDpToPx((spanCount - 1) * 5 + 32)) / spanCount)
            .toFloat().let {
                // Height is width divided by this ratio; a ratio of 0.5 turns width 484 into
                // height 968, and adding 0.5 before `toInt` rounds to the nearest pixel.
                val ratio = DisplayUtils.getScreenRatio(context)
                Pair(
                    (it + 0.5).toInt(),
                    (it / ratio + 0.5).toInt()
                )
            }.also {
                itemSizeCache[spanCount] = it
            }
    }

    /**
     * The same LayoutParams instances are returned on every call for a span, so every caller
     * shares them.
     */
    fun getLayoutParams(context: Context, spanCount: Int): Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams> {
        if (spanCount in layoutParamsCache) {
            layoutParamsCache[spanCount]?.let { return it }
        }
        val itemSize = getItemSize(context, spanCount)
        return Pair(
            (itemSize.first * 0.57f).toInt().let {
                LinearLayout.LayoutParams(it, it)
            },
            (itemSize.second * 0.32f).toInt().let {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, it
                )
            }
        ).also {
            layoutParamsCache[spanCount] = it
        }
    }
}
