/*
 * Drives a feed list in one of two parallel families chosen by `kind`: couple wallpapers, or
 * charge packs. `getItemViewType` turns each item into a layout resource id. `onCreateViewHolder`
 * switches on that same id to inflate and bind views by hand, and `onBindViewHolder` casts the
 * holder to match, so the three must change together. Section items fill a nested horizontal pager
 * and start it mid-range. Single items load a grid-sized thumbnail through Glide and show a coin
 * badge when locked. `ListAdapter` diffs submitted lists with `FeedItemDiffCallback`.
 */
package feed.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import app.binding.CardImageBinding
import app.binding.CenterPagerBinding
import app.binding.CenterPagerBinding2
import app.binding.RatioCardBinding2
import app.feed3.GridItemSizes
import app.feed3.LoadingMoreHolder
import app.feed3.SectionTitleViewHolder
import app.util2.DisplayUtils

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tallatro.view.RatioImageView
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedItemDiffCallback
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackSection
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaperSection
import com.tallatro.wallpaper.ui.views.CenterTextLayout

import cool.wallpapers.themes.widget.icon.background.pack.R

import couple.CoupleSectionViewHolder
import couple.CoupleWallpaperViewHolder

import theme.isDarkMode

import ui.chargepack.ChargePackPagerViewHolder
import ui.chargepack.ChargePackRatioViewHolder

import app.dispatch.hide
import app.dispatch.show

// kind 0 shows couple wallpapers, any other value shows charge packs.
class FeedItemAdapter(
    private val onItemClick: (FeedItem) -> Unit,
    private val kind: Int
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback) {

    /**
     * Both branches return the `ListAdapter` item at the given position, whatever the `kind`.
     */
    fun getFeedItem(position: Int): FeedItem {
        return when (kind) {
            0 ->
                super.getItem(position)
            else ->
                super.getItem(position)
        }
    }

    /**
     * The view type is the layout resource id itself, so `onCreateViewHolder` can inflate by the
     * same constant. The first matching branch wins. Any item matching none of the listed types,
     * in either family, becomes the loading-more row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> {
                val feedItem = getFeedItem(position)
                when (feedItem) {
                    is CoupleWallpaperSection -> R.layout.couple_wallpaper_section_horizontal_item
                    is CoupleWallpaper -> R.layout.couple_wallpaper_item
                    is SectionItem -> R.layout.section_title_item
                    else -> R.layout.item_loading_more
                }
            }
            else -> {
                val feedItem = getFeedItem(position)
                when (feedItem) {
                    is ChargePackSection -> R.layout.charge_pack_section_horizontal_item
                    is ChargePackItem -> R.layout.charge_pack_item
                    is SectionItem -> R.layout.section_title_item
                    else -> R.layout.item_loading_more
                }
            }
        }
    }

    /**
     * Each cast relies on the holder having been created for the view type of this same position.
     * Items that fall through every branch, such as the loading-more row, bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val feedItem = getFeedItem(position)
                when (feedItem) {
                    is CoupleWallpaperSection -> {
                        holder as CoupleSectionViewHolder
                        val items = feedItem.items
                        // The pager's adapter belongs to the holder and is reused when the row is
                        // recycled. Its list is therefore replaced in place and fully refreshed
                        // before being attached.
                        holder.adapter.wallpapers.clear()
                        holder.adapter.wallpapers.addAll(items)
                        holder.adapter.notifyDataSetChanged()
                        holder.binding.pager.apply {
                            adapter = holder.adapter

                            // Start in the middle of the repeated list so both directions can be swiped.
                            val mod = items.size
                            // For example, with 4 items the inner adapter reports 400 pages, and
                            // start is 200. Since 200 % 4 = 0, the first wallpaper shows with 200
                            // pages to swipe on either side. An empty section gives start 0.
                            val start = mod * 100 / 2
                            // Passing false jumps straight to the page without a smooth scroll, so
                            // each rebind lands on the middle instantly.
                            setCurrentItem(start, false)
                        }
                        // The holder itself acts as the click listener for the center text layout.
                        holder.binding.centerText.setOnClickListener(holder)
                    }
                    is CoupleWallpaper -> {
                        holder as CoupleWallpaperViewHolder
                        // The section's `effectGrid` decides the cell size. `GridItemSizes`
                        // returns a width and height pair that is later passed to `override`, so
                        // Glide decodes the thumbnail at cell size rather than full size.
                        val effectGrid = feedItem.requireSectionItem().effectGrid
                        val (width, height) = GridItemSizes.getItemSize(holder.context, effectGrid)
                        val dark = isDarkMode(holder.context)
                        // In dark mode the image appears without a transition and bypasses Glide's
                        // memory cache. In light mode it cross-fades in and may be served from
                        // memory.
                        val transition: TransitionOptions<*, in Drawable> =
                            if (dark) GenericTransitionOptions.withNoTransition() else DrawableTransitionOptions.withCrossFade()
                        Glide.with(holder.binding.imageBg.context)
                            .load(feedItem.thumbUrl)
                            .transition(transition)
                            .placeholder(R.color.bg_feed_item_place_holder)
                            .skipMemoryCache(dark)
                            .override(width, height)
                            .into(holder.binding.imageBg)
                        holder.binding.apply {
                            val isLocked = feedItem.lockedByCoin
                            // The badge shows the coin count only for items locked by coin. The
                            // else branch hides it so a recycled cell doesn't keep an earlier
                            // badge.
                            if (isLocked) {
                                textV2.text = feedItem.lock.coinCount.toString()
                                imageV2Container.show()
                            } else {
                                imageV2Container.hide()
                            }
                        }
                        // The listener captures this bound item, so each rebind replaces the
                        // previous item's click target.
                        holder.itemView.setOnClickListener { onItemClick(feedItem) }
                    }
                    is SectionItem -> {
                        holder as SectionTitleViewHolder
                        holder.bind(feedItem)
                    }
                }
            }
            else -> {
                val feedItem = getFeedItem(position)
                when (feedItem) {
                    is ChargePackSection -> {
                        // This mirrors the couple section branch, using the charge pack pager's
                        // own adapter list.
                        holder as ChargePackPagerViewHolder
                        val items = feedItem.items
                        holder.adapter.items.clear()
                        holder.adapter.items.addAll(items)
                        holder.adapter.notifyDataSetChanged()
                        holder.binding.pager.apply {
                            adapter = holder.adapter

                            // Start in the middle of the repeated list so both directions can be swiped.
                            val mod = items.size
                            // The arithmetic matches the couple pager: 5 items give start 250, and
                            // 250 % 5 = 0, so the first pack shows first.
                            val start = mod * 100 / 2
                            setCurrentItem(start, false)
                        }
                        holder.binding.centerText.setOnClickListener(holder)
                    }
                    is ChargePackItem -> {
                        holder as ChargePackRatioViewHolder
                        // Sizing and image loading follow the couple wallpaper branch, targeting
                        // the ratio image view instead.
                        val effectGrid = feedItem.requireSectionItem().effectGrid
                        val (width, height) = GridItemSizes.getItemSize(holder.context, effectGrid)
                        val dark = isDarkMode(holder.context)
                        val transition: TransitionOptions<*, in Drawable> =
                            if (dark) GenericTransitionOptions.withNoTransition() else DrawableTransitionOptions.withCrossFade()
                        Glide.with(holder.binding.ratioImageView.context)
                            .load(feedItem.thumbUrl)
                            .transition(transition)
                            .placeholder(R.color.bg_feed_item_place_holder)
                            .skipMemoryCache(dark)
                            .override(width, height)
                            .into(holder.binding.ratioImageView)
                        holder.binding.apply {
                            val isLocked = feedItem.lockedByCoin
                            // The lock badge follows the same show-or-hide rule as the couple
                            // cell, using the frame and text view of the ratio card binding.
                            if (isLocked) {
                                textView.text = feedItem.lock.coinCount.toString()
                                frame.show()
                            } else {
                                frame.hide()
                            }
                        }
                        holder.itemView.setOnClickListener { onItemClick(feedItem) }
                    }
                    is SectionItem -> {
                        holder as SectionTitleViewHolder
                        holder.bind(feedItem)
                    }
                }
            }
        }
    }

    /**
     * Views are bound by looking up required children one after another. If one is missing, a
     * `NullPointerException` names the resource of the first absent id, and no holder is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                when (viewType) {
                    R.layout.couple_wallpaper_section_horizontal_item -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.couple_wallpaper_section_horizontal_item, parent, false)
                        // `missingId` starts at the first lookup and moves forward only as each
                        // lookup succeeds. It therefore always names the view that stopped the
                        // chain.
                        var missingId = R.id.downloadLayout
                        val centerText = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.downloadLayout)
                        if (centerText != null) {
                            // `photoModelIV` must be present in the layout but isn't kept in the
                            // binding.
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.photoModelIV) != null) {
                                val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                                if (pager != null) {
                                    val binding = CenterPagerBinding(view as RelativeLayout, centerText, pager)
                                    return CoupleSectionViewHolder(binding, onItemClick)
                                }
                                missingId = R.id.viewPager
                            } else {
                                missingId = R.id.photoModelIV
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    R.layout.couple_wallpaper_item -> {
                        // The screen ratio is read from the parent's context before inflating and
                        // handed to the holder.
                        val ratio = DisplayUtils.getScreenRatio(parent.context)
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.couple_wallpaper_item, parent, false)
                        // This id comes from a library's `R` class rather than the app's own `R`,
                        // so the layout's image view must carry that id.
                        var missingId = com.applovin.mediation.adapters.google.R.id.imageView
                        val imageView = ViewBindings.findChildViewById<RatioImageView>(
                            view,
                            com.applovin.mediation.adapters.google.R.id.imageView
                        )
                        if (imageView != null) {
                            val imageContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.valueLayout)
                            if (imageContainer != null) {
                                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.valueTV)
                                if (titleText != null) {
                                    val binding = CardImageBinding(view as CardView, imageView, imageContainer, titleText)
                                    return CoupleWallpaperViewHolder(binding, ratio)
                                }
                                missingId = R.id.valueTV
                            } else {
                                missingId = R.id.valueLayout
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    R.layout.section_title_item -> {
                        // Section titles use the shared factory, which needs only the parent.
                        return SectionTitleViewHolder.create(parent)
                    }
                    else -> {
                        // Every other view type, including the `item_loading_more` layout, becomes
                        // a loading-more holder.
                        return LoadingMoreHolder.create(parent)
                    }
                }
            }
            else -> {
                when (viewType) {
                    // This repeats the couple section inflation, but builds `CenterPagerBinding2`
                    // and a charge pack pager holder sharing the same click callback.
                    R.layout.charge_pack_section_horizontal_item -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.charge_pack_section_horizontal_item, parent, false)
                        var missingId = R.id.downloadLayout
                        val centerText = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.downloadLayout)
                        if (centerText != null) {
                            // As in the couple branch, `photoModelIV` is only checked for presence
                            // before the pager lookup.
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.photoModelIV) != null) {
                                val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                                if (pager != null) {
                                    val binding = CenterPagerBinding2(view as RelativeLayout, centerText, pager)
                                    return ChargePackPagerViewHolder(binding, onItemClick)
                                }
                                missingId = R.id.viewPager
                            } else {
                                missingId = R.id.photoModelIV
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    R.layout.charge_pack_item -> {
                        // The ratio is measured before inflating, as in the couple wallpaper cell,
                        // and passed to the ratio holder.
                        val ratio = DisplayUtils.getScreenRatio(parent.context)
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.charge_pack_item, parent, false)
                        // This is the same library-provided image view id as the couple cell, so
                        // both item layouts must share it.
                        var missingId = com.applovin.mediation.adapters.google.R.id.imageView
                        val imageView = ViewBindings.findChildViewById<RatioImageView>(
                            view,
                            com.applovin.mediation.adapters.google.R.id.imageView
                        )
                        if (imageView != null) {
                            val imageContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.valueLayout)
                            if (imageContainer != null) {
                                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.valueTV)
                                if (titleText != null) {
                                    // The binding wraps the card root with the image, the badge
                                    // container and its text. The casts assume the layout's root
                                    // is a `CardView`.
                                    val binding = RatioCardBinding2(view as CardView, imageView, imageContainer, titleText)
                                    return ChargePackRatioViewHolder(binding, ratio)
                                }
                                missingId = R.id.valueTV
                            } else {
                                missingId = R.id.valueLayout
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    // Both families share the same section title row layout and holder.
                    R.layout.section_title_item -> {
                        return SectionTitleViewHolder.create(parent)
                    }
                    else -> {
                        // The fallback is the same as in the couple branch, so any unmapped view
                        // type still gets a row rather than an exception.
                        return LoadingMoreHolder.create(parent)
                    }
                }
            }
        }
    }
}
