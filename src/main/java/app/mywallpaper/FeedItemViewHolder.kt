/*
 * Binds one feed grid cell: bind reduces each supported FeedItem kind to a badge type, a thumbnail
 * URL and a grid effect, then uses them to pick the corner badge, show or hide the coin price, and
 * load the thumbnail through Glide at the size GridItemSizes gives for that effect. Every visual
 * part is set again on each call, so a recycled holder keeps nothing from the item it showed
 * before.
 */
package app.mywallpaper

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageOverlayBinding
import debug.DebugFlags
import app.dispatch.ViewUtils
import app.feed3.GridItemSizes
import c4.DeviceUtils
import app.util2.DisplayUtils
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import cool.wallpapers.themes.widget.icon.background.pack.R

class FeedItemViewHolder(val binding: CardImageOverlayBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun bind(item: FeedItem, spanCount: Int, onClick: () -> Unit) {
        // Filled by the when below; only Wallpaper and ItemWallpaper carry a real type, and the
        // other kinds get -1, so they never show a badge.
        val type: Int
        val thumbUrl: String
        val effect: Int
        when (item) {
            is Wallpaper -> {
                type = item.type
                thumbUrl = item.thumbUrl
                effect = item.sectionItem.effectGrid
            }
            is ItemWallpaper -> {
                type = item.type
                thumbUrl = item.thumbUrl
                effect = item.sectionItem.effectGrid
            }
            is ChargePackItem -> {
                type = -1
                thumbUrl = item.thumbUrl
                effect = item.requireSectionItem().effectGrid
            }
            is CoupleWallpaper -> {
                type = -1
                thumbUrl = item.thumbUrl
                effect = item.requireSectionItem().effectGrid
            }
            else -> {
                type = -1
                thumbUrl = ""
                effect = 3
            }
        }
        binding.imageBgProtection.apply {
            // Types 1, 2 and 3 each get their own badge drawable; any other value, including the
            // -1 set above, hides the view so a badge from a recycled item does not stay visible.
            when (type) {
                1 -> {
                    setImageDrawable(DebugFlags.typeOneBadge(context))
                    ViewUtils.visible(this)
                }
                2 -> {
                    setImageDrawable(DebugFlags.typeTwoBadge(context))
                    ViewUtils.visible(this)
                }
                3 -> {
                    setImageDrawable(DebugFlags.typeThreeBadge(context))
                    ViewUtils.visible(this)
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
        // The coin price shows only in the three-column grid and only for a Wallpaper unlocked by
        // coins; for example, spanCount 2 hides it even for such a wallpaper.
        if (spanCount == 3 && item is Wallpaper && item.unlockByCoin){
            binding.textV2.apply {
                val coinCount = item.lock.coinCount
                text = "${coinCount}"

                ViewUtils.visible(binding.imageV2Container)
            }
        } else {
            // Hiding it in every other case clears a price left over from the item this holder
            // showed before.
            ViewUtils.gone(binding.imageV2Container)

        }
        binding.imageBg.apply {
            val ratio = DisplayUtils.getScreenRatio(itemView.context.applicationContext)
            this.ratio = ratio

            val rootContext = binding.rootView.context
            // The decode size depends only on the effect value, so all cells with the same effect
            // request bitmaps of one size through override below.
            val (destWidth, destHeight) = GridItemSizes.getItemSize(rootContext, effect)
            val skipAnimation = DeviceUtils.isLowEndDevice(rootContext)
            // Cross-fade is used unless the device is low on memory. The same flag also skips the
            // memory cache.
            val requestOptions: TransitionOptions<*, in Drawable> = if (skipAnimation) {
                GenericTransitionOptions.withNoTransition<Drawable>()
            } else {
                DrawableTransitionOptions.withCrossFade()
            }
            // into(this) replaces any earlier request on this view, so a slow load for a previous
            // item cannot land in a recycled cell.
            Glide.with(context)
                .load(thumbUrl)
                .transition(requestOptions)
                .placeholder(R.color.bg_feed_item_place_holder)
                .skipMemoryCache(skipAnimation)
                .override(destWidth, destHeight)
                .into(this)

            // Only the image reacts to clicks, and the listener is replaced on every bind so it
            // always calls the current item's onClick.
            setOnClickListener { onClick() }
        }

    }

    companion object {

    }
}
