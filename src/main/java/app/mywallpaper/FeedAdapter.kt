/*
 * Renders a mixed feed of wallpapers, pack and couple items, native ads, DIY wallpapers and a
 * loading row. getItemViewType maps each item class to a view type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder binds only when the item class and holder class agree.
 * List changes are compared with WallpaperDiffCallback. Each native ad view created is also added
 * to adViewRegistry, and taps go to onItemClick.
 */
package app.mywallpaper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallatro.view.RatioImageView
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import app.binding.CardImageOverlayBinding
import app.binding.ItemRatioViewBinding
import app.feed3.LoadingMoreHolder
import app.feed3.NativeAdHolder
import app.feed3.GridItemSizes
import app.util2.DisplayUtils
import app.dispatch.ViewUtils
import debug.DebugFlags
import cool.wallpapers.themes.widget.icon.background.pack.R

class FeedAdapter(
    val columnCount: Int,
    val adViewRegistry: androidx.lifecycle.AdLayoutList
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(WallpaperDiffCallback) {

    var onItemClick: ((item: FeedItem) -> Unit)? = null

    /**
     * Every row is rebound after the list is handed over, on top of whatever DiffUtil dispatches.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: MutableList<FeedItem>?) {
        super.submitList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The types match getItemViewType: 2 is an ad, 4 is loading and 21 is DIY. Type 1, used by
        // every other item, falls to else.
        return when (viewType) {
            // native ad
            2 -> NativeAdHolder.create(parent).also {
                // One root view is added per created ad holder, and nothing here removes it again.
                adViewRegistry.layouts.add(it.binding.rootView)
            }

            // loading more
            4 -> LoadingMoreHolder.create(parent)

            // DIY wallpaper
            21 -> DiyWallpaperHolder(ItemRatioViewBinding.inflate(LayoutInflater.from(parent.context), parent))

            else -> {
                // Bind item_my_wallpaper by hand, failing on any missing child view
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_wallpaper, parent, false)
                // missingId moves forward before each lookup, so a failed lookup throws with that
                // id. For example, if imageView is found but tagIV is absent, the message names
                // tagIV.
                var missingId = R.id.imageView
                val previewImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView) as RatioImageView?
                if (previewImage != null) {
                    missingId = R.id.tagIV
                    val tagImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tagIV) as ImageView?
                    if (tagImage != null) {
                        missingId = R.id.valueLayout
                        val valueLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.valueLayout) as FrameLayout?
                        if (valueLayout != null) {
                            missingId = R.id.valueTV
                            val valueText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.valueTV) as TextView?
                            if (valueText != null) {
                                // The root of item_my_wallpaper is cast to CardView, so any other
                                // root type fails here.
                                return FeedItemViewHolder(
                                    CardImageOverlayBinding(view as CardView, previewImage, tagImage, valueLayout, valueText)
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        // A pair with no branch binds nothing. FeedLoadingMore, for example, keeps its holder as
        // created.
        when {
            item is Wallpaper && holder is FeedItemViewHolder -> {
                // columnCount is passed as the span count so the holder can size the cell.
                holder.bind(item = item, spanCount = columnCount, onClick = { onItemClick?.invoke(item) })
            }

            item is ItemWallpaper && holder is FeedItemViewHolder -> {
                holder.bind(item = item, spanCount = columnCount, onClick = { onItemClick?.invoke(item) })
            }

            item is ChargePackItem && holder is FeedItemViewHolder -> {
                holder.bind(item = item, spanCount = columnCount, onClick = { onItemClick?.invoke(item) })
            }

            item is CoupleWallpaper && holder is FeedItemViewHolder -> {
                holder.bind(item = item, spanCount = columnCount, onClick = { onItemClick?.invoke(item) })
            }

            item is NativeItem && holder is NativeAdHolder -> {
                holder.bind(nativeAd = item.nativeAd)
            }

            item is DiyWallpaper && holder is DiyWallpaperHolder -> {
                val onClick: () -> Unit = { onItemClick?.invoke(item) }
                val ctx = holder.binding.rootView.context
                holder.binding.previewImage.apply {
                    // The height follows the screen ratio, and the decode size comes from
                    // GridItemSizes for 3 columns, not from columnCount.
                    ratio = DisplayUtils.getScreenRatio(ctx)
                    val itemSize = GridItemSizes.getItemSize(ctx, 3)
                    val width = itemSize.first
                    val height = itemSize.second
                    Glide.with(holder.binding.previewImage.context)
                        .load(item.imgUrl)
                        .placeholder(R.color.bg_feed_item_place_holder)
                        .error(R.color.bg_feed_item_place_holder)
                        .skipMemoryCache(true)
                        .override(width, height)
                        .into(holder.binding.previewImage)
                }
                holder.binding.tagImage.apply {
                    // Types 1, 2 and 3 each show a tag drawable. Any other type hides the view, so
                    // a recycled cell does not keep its old tag.
                    when (item.type) {
                        1 -> {
                            setImageDrawable(DebugFlags.customizedTag(ctx))
                            ViewUtils.show(this@apply)
                        }

                        2 -> {
                            setImageDrawable(DebugFlags.setupTag(ctx))
                            ViewUtils.show(this@apply)
                        }

                        3 -> {
                            setImageDrawable(DebugFlags.choiceTag(ctx))
                            ViewUtils.show(this@apply)
                        }

                        else -> {
                            ViewUtils.hide(this@apply)
                        }
                    }
                }

                // Both branches are needed because a recycled holder may still show the pending
                // overlay from its last item.
                if (item.isPendingState()) {
                    ViewUtils.show(holder.binding.pendingView)
                } else {
                    ViewUtils.hide(holder.binding.pendingView)
                }
                holder.binding.rootView.setOnClickListener { onClick() }
            }
        }
    }

    /**
     * Plain Wallpaper, ItemWallpaper, ChargePackItem, CoupleWallpaper and unknown items all map to
     * 1 and share the hand-bound card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItemAt(position)) {
            is NativeItem -> 2

            is FeedLoadingMore -> 4

            is ItemWallpaper -> 1

            is DiyWallpaper -> 21

            is ChargePackItem,
            is CoupleWallpaper -> 1

            else -> 1
        }
    }

    /**
     * Returns null for items without a key, such as NativeItem, DiyWallpaper and FeedLoadingMore.
     */
    fun keyOf(item: FeedItem): String? = when (item) {
        is ItemWallpaper -> item.key
        is Wallpaper -> item.key
        is ChargePackItem -> item.key
        is CoupleWallpaper -> item.key
        else -> null
    }

    fun getItemAt(position: Int): FeedItem = getItem(position)
}
