/*
 * Shows a mixed feed of wallpapers, mystery cards, native ads, section titles and loading rows in
 * a RecyclerView, with list updates diffed by FeedItemComparator. getItemViewType turns each
 * FeedItem's class into a type code, and for wallpapers it also uses the hasMysteryAndUnlock flag.
 * onCreateViewHolder turns that code into a holder, and onBindViewHolder checks both the item
 * class and the holder class before it fills any views. Clicks from every bound item go through
 * one listener that forwards to the settable onItemClick, and native ad card roots are collected
 * into adViews as they are created.
 */
package app.feed3

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.lifecycle.AdLayoutList
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import c4.DeviceUtils
import app.util2.DisplayUtils
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessInfoItem
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessNativeAdItem
import cool.wallpapers.themes.widget.icon.background.pack.R
import debug.DebugFlags
import app.dispatch.hide
import app.dispatch.show
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.binding.ItemSetWpSuccessHeaderBinding
import app.binding.MysteryItemBinding
import app.binding.PuzzleItemBaseBinding
import app.setas.SetWpSuccessHeaderViewHolder

class WallpaperFeedAdapter(
    val adViews: AdLayoutList
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemComparator) {

    /**
     * Type codes shared by getItemViewType and onCreateViewHolder; they must stay distinct, and
     * TYPE_TITLE or any unknown code produces a SectionTitleViewHolder.
     */
    companion object {
        private const val TYPE_PLACEHOLDER = 3
        private const val TYPE_PROMOTION = 1
        private const val TYPE_NATIVE_AD = 2
        private const val TYPE_LOADING_MORE = 4
        private const val TYPE_EMPTY = 5
        private const val TYPE_TITLE = 0
        private const val TYPE_WALLPAPER_ITEM = 9
        private const val TYPE_MYSTERY_ITEM = 10
        private const val TYPE_SET_WP_SUCCESS_INFO = 17
        private const val TYPE_SET_WP_SUCCESS_NATIVE_AD_ITEM = 18
    }

    /**
     * Read once when the adapter is built; it gates the coin count label in the promotion layout
     * and is passed on to WallpaperHolder.
     */
    val showCoinLabel = com.facebook.appevents.o_2.remoteFlag("coin_label_show")

    /**
     * Returns the key of wallpaper and charge pack items, and null for every other item type.
     */
    fun getItemKey(item: FeedItem) = when (item) {
        is ItemWallpaper -> item.key
        is Wallpaper -> item.key
        is ChargePackItem -> item.key
        else -> null
    }

    /**
     * Classes are tested in this order, so SetWpSuccessNativeAdItem keeps its own code even if it
     * also matches NativeItem. For example, a Wallpaper with hasMysteryAndUnlock true gets
     * TYPE_EMPTY and is drawn by EmptyHolder2, while false gives TYPE_PROMOTION and a
     * PromotionHolder. Any unlisted class, SectionItem included, gets TYPE_TITLE.
     */
    override fun getItemViewType(position: Int) = when (val item = getFeedItem(position)) {
        is SetWpSuccessInfoItem -> TYPE_SET_WP_SUCCESS_INFO
        is FeedLoadingMore -> TYPE_LOADING_MORE
        is Wallpaper -> {
            if (item.hasMysteryAndUnlock) TYPE_EMPTY
            else TYPE_PROMOTION
        }

        is ItemWallpaper -> {
            if (item.hasMysteryAndUnlock) TYPE_MYSTERY_ITEM
            else TYPE_WALLPAPER_ITEM
        }

        is SetWpSuccessNativeAdItem -> TYPE_SET_WP_SUCCESS_NATIVE_AD_ITEM
        is NativeItem -> TYPE_NATIVE_AD
        is NativeItemPlaceholder -> TYPE_PLACEHOLDER
        else -> TYPE_TITLE
    }

    var onItemClick: ((FeedItem) -> Unit)? = null
    /**
     * Looks up onItemClick at click time, so a callback set after binding still receives clicks,
     * and a null callback drops them.
     */
    val itemClickListener: (FeedItem) -> Unit = { feedItem: FeedItem -> onItemClick?.invoke(feedItem) }

    /**
     * Each branch binds only when the holder has the matching class, so a mismatch leaves the row
     * untouched rather than failing. Items with no branch, such as FeedLoadingMore and
     * NativeItemPlaceholder, are never filled here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getFeedItem(position)) {
            is SectionItem -> {
                if (holder is SectionTitleViewHolder) {
                    holder.bind(item)
                }
            }

            is Wallpaper -> {
                if (holder is PromotionHolder) {
                    val binding = holder.binding
                    val onClick = itemClickListener
                    // Marks every binding expression of this reused holder dirty;
                    // executePendingBindings below applies them at once, before the image load
                    // starts.
                    binding.invalidateAll()
                    val typeIcon = binding.tagImage
                    // Badge icon depends on the wallpaper type; unknown types hide it
                    when (item.type) {
                        1 -> {
                            typeIcon.setImageDrawable(DebugFlags.typeOneIcon(typeIcon.context))
                            typeIcon.show()
                        }

                        2 -> {
                            typeIcon.setImageDrawable(DebugFlags.typeTwoIcon(typeIcon.context))
                            typeIcon.show()
                        }

                        3 -> {
                            typeIcon.setImageDrawable(DebugFlags.typeThreeIcon(typeIcon.context))
                            typeIcon.show()
                        }

                        else -> typeIcon.visibility = View.GONE
                    }
                    // The label shows only when the flag is on and the value 2 is set in the lock
                    // type. Type 3 gives 3 and 2 = 2, so it shows; type 1 gives 0, so it hides.
                    // Both outcomes set visibility explicitly because a recycled holder keeps
                    // whatever the previous item left.
                    if (showCoinLabel && item.lock.type and 2 != 0) {
                        binding.valueText.text = item.lock.coinCount.toString()
                        binding.valueLayout.show()
                    } else {
                        binding.valueLayout.hide()
                    }
                    binding.executePendingBindings()
                    val context = binding.root.context
                    val effectGrid = item.sectionItem.effectGrid
                    // The decode size comes from the section's effectGrid, so Glide loads the
                    // thumbnail at cell size rather than full resolution.
                    val (width, height) = GridItemSizes.getItemSize(context, effectGrid)
                    val lowEnd = DeviceUtils.isLowEndDevice(context)
                    // On low-end devices the image appears without a cross-fade and bypasses
                    // Glide's memory cache; otherwise it fades in and may come from memory.
                    val transitionOptions: TransitionOptions<*, Drawable> =
                        if (lowEnd) GenericTransitionOptions.withNoTransition<Drawable>()
                        else DrawableTransitionOptions.withCrossFade()
                    Glide.with(binding.ratioImage.context)
                        .load(item.thumbUrl)
                        .transition(transitionOptions)
                        .placeholder(R.color.bg_feed_item_place_holder)
                        .skipMemoryCache(lowEnd)
                        .override(width, height)
                        .into(binding.ratioImage)
                    binding.puzzleBridge.bindLock(item.lock)
                    // Only the image is clickable here, whereas the mystery layout below listens
                    // on its whole root.
                    binding.ratioImage.setOnClickListener { onClick(item) }
                } else if (holder is EmptyHolder2) {
                    val binding = holder.binding
                    val onClick = itemClickListener
                    val context = binding.root.context
                    binding.innerLayout.ratio = DisplayUtils.getScreenRatio(context)
                    val effectGrid = item.sectionItem.effectGrid
                    val (imageParams, titleParams) = GridItemSizes.getLayoutParams(context, effectGrid)
                    // An effectGrid of 1 selects the big title size, verify button size and
                    // padding, and every other value selects the small set. Sizes are applied as
                    // raw pixels, so the dimens are taken as px values.
                    if (effectGrid == 1) {
                        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridItemSizes.getDimens().mysteryTitleBigVHSize)
                        val labelText = binding.verifyButton
                        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridItemSizes.getDimens().mysteryVerifyBigVHSize)
                        val padding = GridItemSizes.getDimens().verifyBigPaddingRect
                        labelText.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                    } else {
                        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridItemSizes.getDimens().mysteryTitleSmallVHSize)
                        val labelText = binding.verifyButton
                        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridItemSizes.getDimens().mysteryVerifySmallVHSize)
                        val padding = GridItemSizes.getDimens().verifySmallPaddingRect
                        labelText.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                    }
                    binding.giftImage.layoutParams = imageParams
                    binding.titleText.layoutParams = titleParams
                    binding.root.setOnClickListener { onClick(item) }
                }
            }

            is ItemWallpaper -> {
                if (holder is WallpaperHolder) {
                    // Only WallpaperHolder receives the coin label flag; WallpaperItemHolder, used
                    // for mystery items, does not.
                    holder.bind(item, showCoinLabel, itemClickListener)
                } else if (holder is WallpaperItemHolder) {
                    holder.bind(item, itemClickListener)
                }
            }

            is NativeItem -> {
                if (holder is NativeAdHolder) {
                    holder.bind(item.nativeAd)
                }
            }

            is SetWpSuccessNativeAdItem -> {
                if (holder is NativeAdHolder) {
                    holder.bind(item.nativeAd)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_PROMOTION -> {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches item views itself and throws
            // if the view already has a parent.
            PromotionHolder(PuzzleItemBaseBinding.inflate(inflater, parent, false))
        }

        // Both native ad types share one holder, and every created ad card is added to adViews.layouts.
        TYPE_NATIVE_AD, TYPE_SET_WP_SUCCESS_NATIVE_AD_ITEM -> {
            // Entries are added per created holder, not per bound ad, so a holder reused across
            // many ads adds one view.
            NativeAdHolder.create(parent)
                .apply { adViews.layouts.add(binding.rootView) }
        }

        TYPE_PLACEHOLDER -> PlaceholderViewHolder.create(parent)
        TYPE_LOADING_MORE -> LoadingMoreHolder.create(parent)
        TYPE_EMPTY -> EmptyHolder2(MysteryItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        TYPE_WALLPAPER_ITEM -> WallpaperHolder.create(parent)
        TYPE_MYSTERY_ITEM -> WallpaperItemHolder.create(parent)
        TYPE_SET_WP_SUCCESS_INFO -> SetWpSuccessHeaderViewHolder(
            ItemSetWpSuccessHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        else -> SectionTitleViewHolder.create(parent)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Sets the seven static caches on DebugFlags to null once the list is detached, so nothing
        // they referenced stays held after it.
        DebugFlags.firstCache = null
        DebugFlags.secondCache = null
        DebugFlags.thirdCache = null
        DebugFlags.fourthCache = null
        DebugFlags.fifthCache = null
        DebugFlags.sixthCache = null
        DebugFlags.seventhCache = null
    }

    /**
     * Delegates to ListAdapter.getItem, which reads the current submitted list and throws for a
     * position outside it.
     */
    fun getFeedItem(position: Int): FeedItem = getItem(position)
}
