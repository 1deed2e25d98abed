/*
 * Turns a list of FeedItem values into RecyclerView rows: getItemViewType maps each item's class
 * to one of nine type codes, onCreateViewHolder builds the matching holder for that code, and
 * onBindViewHolder fills a holder only when the item and holder classes agree. List updates go
 * through ListAdapter, which diffs with FeedItemDiffCallback. Wallpaper clicks are pushed into the
 * view model's wallpaperClickEvent, while action-row clicks go to actionListener. Banner rows need
 * multipleCallback set before they are created, native ad roots are added to destroyRegistry, and
 * each banner view gets one lifecycle observer.
 */
package app.feed3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.AdLayoutList
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerPagerBinding
import app.binding.DualRecyclerBinding
import app.binding.FunctionActionBinding
import app.callback.ResultCallback
import app.clicklisteners.ClickDispatcher
import debug.DebugFlags
import app.main.RedDotState
import androidx.viewbinding.ViewBindings as ChildViewFinder
import com.facebook.appevents.o_2
import com.facebook.internal.z0_2
import com.tallatro.view.HorizontalRecyclerView
import com.tallatro.view.banner.BannerView
import com.tallatro.view.banner.util.BannerLifecycleAdapter
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedItemDiffCallback
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.feed.FeedAction
import com.tallatro.wallpaper.data.model.feed.FeedBanner
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.promotion.PromotionFeed
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.SingleEvent
import java.util.Objects

class FeedAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: WallpapersViewModel,
    private val destroyRegistry: AdLayoutList,
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback) {
    
    /**
     * Read once at construction, so a change to the remote flag only reaches adapters built
     * afterwards; it is passed to every WallpaperHolder bind.
     */
    private val coinLabelShown : Boolean = o_2.remoteFlag("coin_label_show")

    /**
     * Read at bind time for action rows; a null value is passed as is into every click handler of
     * that row.
     */
    var actionListener: PositionCallback? = null

    /**
     * Banner views that already have a BannerLifecycleAdapter registered; HashSet.add returns
     * false on a repeat, so rebinding a recycled banner view adds no second observer.
     */
    private val observedBanners = HashSet<Any>()

    /**
     * Clears the shared DebugFlags cache fields whenever this adapter leaves its RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        DebugFlags.cacheE = null
        DebugFlags.cacheF = null
        DebugFlags.cacheG = null
        DebugFlags.cacheH = null
        DebugFlags.cacheI = null
        DebugFlags.cacheJ = null
        DebugFlags.cacheK = null
    }

    /**
     * Picks the code from the item's class; any class not listed, SectionItem included, falls to
     * TYPE_SECTION_TITLE (0). For example, an ItemWallpaper with hasMysteryAndUnlock true gives 5
     * and so a WallpaperItemHolder; with it false it gives 1 and a WallpaperHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val feedItem = getFeedItem(position)) {
            is FeedLoadingMore -> TYPE_LOADING_MORE
            is ItemWallpaper -> {
                if (feedItem.hasMysteryAndUnlock) TYPE_WALLPAPER_MYSTERY else TYPE_WALLPAPER
            }
            is NativeItem -> TYPE_NATIVE
            is NativeItemPlaceholder -> TYPE_NATIVE_PLACEHOLDER
            is PromotionFeed -> TYPE_PROMOTION
            is FeedAction -> TYPE_ACTION
            is FeedBanner -> TYPE_BANNER
            else -> TYPE_SECTION_TITLE
        }
    }


    /**
     * Builds a holder for a code from getItemViewType; any unknown code gets a section title
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ACTION -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_function_action, parent, false)
                // Reports the first child view that the layout lacks
                fun missingView(id: Int): Nothing = throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
                // Every lookup must succeed before the binding is built, so a layout that lacks
                // one of these IDs fails when the row is created rather than when it is bound.
                val coinRedDot = ChildViewFinder.findChildViewById(view, R.id.coin_red_dot) as AppCompatImageView?
                    ?: missingView(R.id.coin_red_dot)
                val diyRedDot = ChildViewFinder.findChildViewById(view, R.id.diy_red_dot) as AppCompatImageView?
                    ?: missingView(R.id.diy_red_dot)
                val categoryIcon = ChildViewFinder.findChildViewById(view, R.id.iv_category) as AppCompatImageView?
                    ?: missingView(R.id.iv_category)
                val coinIcon = ChildViewFinder.findChildViewById(view, R.id.iv_coin) as AppCompatImageView?
                    ?: missingView(R.id.iv_coin)
                val diyIcon = ChildViewFinder.findChildViewById(view, R.id.iv_diy) as AppCompatImageView?
                    ?: missingView(R.id.iv_diy)
                val premiumIcon = ChildViewFinder.findChildViewById(view, R.id.iv_premium) as AppCompatImageView?
                    ?: missingView(R.id.iv_premium)
                val categoryName = ChildViewFinder.findChildViewById(view, R.id.tv_category_name) as AppCompatTextView?
                    ?: missingView(R.id.tv_category_name)
                val coinName = ChildViewFinder.findChildViewById(view, R.id.tv_coin_name) as AppCompatTextView?
                    ?: missingView(R.id.tv_coin_name)
                val diyName = ChildViewFinder.findChildViewById(view, R.id.tv_diy_name) as AppCompatTextView?
                    ?: missingView(R.id.tv_diy_name)
                val premiumName = ChildViewFinder.findChildViewById(view, R.id.tv_premium_name) as AppCompatTextView?
                    ?: missingView(R.id.tv_premium_name)
                // The action row's binding is carried in an AdViewHolder; onBindViewHolder pairs
                // FeedAction items with that holder class.
                AdViewHolder(
                    FunctionActionBinding(
                        view as ConstraintLayout, coinRedDot, diyRedDot, categoryIcon, coinIcon,
                        diyIcon, premiumIcon, categoryName, coinName, diyName, premiumName
                    )
                )
            }
            TYPE_WALLPAPER -> WallpaperHolder.create(parent)
            TYPE_BANNER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)
                Objects.requireNonNull(view, "rootView")
                // The root of item_home_banner must itself be a BannerView, or this cast throws;
                // the same view fills both binding slots.
                val bannerView = view as BannerView<*, *>
                // multipleCallback must be set before the first banner row is created; a null
                // value throws here.
                MultipleViewHolder(BannerPagerBinding(bannerView, bannerView), multipleCallback!!)
            }
            TYPE_WALLPAPER_MYSTERY -> WallpaperItemHolder.create(parent)
            // Each native ad root is registered with destroyRegistry once, when its holder is
            // created, not on every bind.
            TYPE_NATIVE -> NativeAdHolder.create(parent).apply {
                destroyRegistry.add(binding.rootView)
            }
            TYPE_NATIVE_PLACEHOLDER -> PlaceholderViewHolder.create(parent)
            TYPE_PROMOTION -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_promotion, parent, false)
                Objects.requireNonNull(view, "rootView")
                // As with banners, the inflated root is the HorizontalRecyclerView itself and is
                // passed for both binding fields.
                val recyclerView = view as HorizontalRecyclerView
                HorizontalListViewHolder(parent.context, DualRecyclerBinding(recyclerView, recyclerView))
            }
            TYPE_LOADING_MORE -> LoadingMoreHolder.create(parent)
            else -> SectionTitleViewHolder.Factory.create(parent)
        }
    }

    /**
     * Binds only when the item's class matches the holder built for it; a mismatched pair leaves
     * the holder unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedItem = getFeedItem(position)
        if (feedItem is SectionItem && holder is SectionTitleViewHolder) {
            holder.bind(feedItem)
        } else if (feedItem is ItemWallpaper && holder is WallpaperHolder) {
            // Each click sets a fresh SingleEvent wrapping the clicked value on the view model's
            // wallpaperClickEvent.
            holder.bind(feedItem, coinLabelShown) {
                viewModel.wallpaperClickEvent.setValue(SingleEvent(it))
            }
        } else if (feedItem is ItemWallpaper && holder is WallpaperItemHolder) {
            // Same click route as the branch above, but this holder is not given the coin label
            // flag.
            holder.bind(feedItem) { wallPaper ->
                viewModel.wallpaperClickEvent.setValue(SingleEvent(wallPaper))
            }
        } else if (feedItem is NativeItem && holder is NativeAdHolder) {
            holder.bind(feedItem.nativeAd)
        } else if (feedItem is PromotionFeed && holder is HorizontalListViewHolder) {
            (holder.adapter).also {
                // The inner adapter gets the view model on every bind, and its list is rebuilt
                // from the item's contents and fully redrawn.
                it.viewModel = viewModel
                val myWalls = feedItem.contents
                // Null or empty contents leave the inner list empty.
                it.items.clear()
                if (myWalls != null) {
                    if (myWalls.isNotEmpty()) {
                        it.items.addAll(myWalls)
                    }
                }
                it.notifyDataSetChanged()
            }
        } else if (feedItem is FeedAction && holder is AdViewHolder) {
            holder.binding.apply {
                val listener = actionListener
                // Red dots copy RedDotState's current values at bind time, and a null value hides
                // the dot; they change only when the row is bound again.
                coinRedDot.isVisible = RedDotState.instance.checkInRedDotState.value ?: false
                diyRedDot.isVisible = RedDotState.instance.diyRedDotState.value ?: false
                // Listeners are replaced on every bind, each built around the listener read above,
                // so a later change to actionListener reaches this row only after it is rebound.
                coinIcon.setOnClickListener(ClickDispatcher(listener, 22))
                coinName.setOnClickListener(StatusClickHandler(listener, 0))
                categoryIcon.setOnClickListener(StatusRetryClickHandler(listener, 0))
                categoryName.setOnClickListener(z0_2(listener, 26))
                // One RedDotClickListener is shared by both DIY views, so icon and name clicks
                // reach the same instance.
                val diyRedDotClickListener = RedDotClickListener(listener)
                diyIcon.setOnClickListener(ViewClickForwarder(diyRedDotClickListener, 0))
                diyName.setOnClickListener(ClickForwarder(diyRedDotClickListener, 0))
                premiumIcon.setOnClickListener(StatusClickHandler(listener, 1))
                premiumName.setOnClickListener(StatusRetryClickHandler(listener, 1))
            }
        } else if (feedItem is FeedBanner&& holder is MultipleViewHolder) {
            holder.binding.apply {
                // A new HomeBannerAdapter is made on each bind and replaces the banner's previous
                // adapter; its listener is the holder's holder value.
                val adapter = HomeBannerAdapter()
                adapter.listener = holder.holder
                val items = feedItem.banners
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.notifyDataSetChanged()
                bottomBanner.setAdapter(adapter)
                // Registers the lifecycle observer only the first time this banner view is seen.
                if (observedBanners.add(bottomBanner)) {
                    lifecycleOwner.lifecycle.addObserver(BannerLifecycleAdapter(lifecycleOwner, bottomBanner))
                }
            }
        }
    }

    companion object {
        /**
         * Codes returned by getItemViewType; they must stay distinct, as onCreateViewHolder
         * branches on them.
         */
        private const val TYPE_ACTION = 7
        private const val TYPE_SECTION_TITLE = 0
        private const val TYPE_WALLPAPER = 1
        private const val TYPE_NATIVE = 2
        private const val TYPE_NATIVE_PLACEHOLDER= 3
        private const val TYPE_LOADING_MORE = 4
        private const val TYPE_WALLPAPER_MYSTERY = 5
        private const val TYPE_PROMOTION = 6
        private const val TYPE_BANNER = 8
    }

    /**
     * Passes straight through to ListAdapter, which diffs the new list against the current one in
     * the background and then dispatches the changes.
     */
    override fun submitList(list: List<FeedItem>?) {
        super.submitList(list)
    }

    /**
     * Position must lie within the current list, or getItem throws.
     */
    fun getFeedItem(position: Int) : FeedItem {
        return getItem(position)
    }

    /**
     * Handed to every banner holder when it is created, so it must be non-null before any banner
     * row appears.
     */
    var multipleCallback: ResultCallback<Multiple>? = null


}
