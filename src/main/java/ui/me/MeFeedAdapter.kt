/*
 * Shows a flat list of FeedItem values with two cell layouts: an add-entry icon cell for
 * MeChildAdded and a thumbnail card for each wallpaper-like model. getItemViewType picks code 1 or
 * 3. onCreateViewHolder inflates the layout for that code and binds its views by ID.
 * onBindViewHolder then fills the cell from the item. Taps go out only through the two nullable
 * callbacks, so they do nothing until the owner sets them.
 */
package ui.me

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.me.MeChildAdded
import com.tallatro.wallpaper.ui.diy.views.DiyPendingView
import app.binding.FrameImageBinding
import app.binding.PendingCardBinding
import debug.DebugFlags
import app.dispatch.visible
import cool.wallpapers.themes.widget.icon.background.pack.R

class MeFeedAdapter :
    ListAdapter<FeedItem, RecyclerView.ViewHolder>(MeFeedDiffCallback) {
    /**
     * Receives the groupType of a tapped add-entry cell.
     */
    var onTypeClick: ((String) -> Unit)? = null
    /**
     * Receives the adapter position that was captured when the card was bound.
     */
    var onGroupClick: ((position: Int) -> Unit)? = null

    /**
     * Calls notifyDataSetChanged right after ListAdapter takes the list, so every visible cell is
     * rebound, not only those the diff marks.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: List<FeedItem>?) {
        super.submitList(list)
        notifyDataSetChanged()
    }

    /**
     * The five wallpaper-like models give 3, which onCreateViewHolder handles in its else branch;
     * MeChildAdded and any unlisted type give 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MeChildAdded -> 1
            is Wallpaper -> 3
            is DiyWallpaper -> 3
            is ItemWallpaper -> 3
            is ChargePackItem -> 3
            is CoupleWallpaper -> 3
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MeChildAddedViewHolder -> {
                // An item of another type can reach this holder through view type 1; the cast then
                // gives null and nothing below is bound.
                val added = item as? MeChildAdded
                val onAddedClick: (String) -> Unit = { wallpaperType ->
                    onTypeClick?.invoke(wallpaperType)
                }
                if (added != null) {
                    // Diy, Liked and Publish each get their own icon, and every other group type
                    // shows the download icon.
                    val iconRes = when (added.groupType) {
                        "Diy" -> R.drawable.ic_plus
                        "Liked" -> R.drawable.ic_add_like
                        "Publish" -> R.drawable.ic_add_publish
                        else -> R.drawable.ic_download
                    }
                    holder.binding.imageView.setImageResource(iconRes)
                    // The listener captures this item's groupType, so each rebind replaces both
                    // the icon and the click target.
                    holder.binding.root.setOnClickListener {
                        onAddedClick(added.groupType)
                    }
                }
            }

            is MeChildWallpaperViewHolder -> {
                // These defaults stay in place when the item is none of the five handled types.
                var imageUrl = ""
                var showPendingView = false
                when (item) {
                    is Wallpaper -> {
                        imageUrl = item.thumbUrl
                    }

                    is DiyWallpaper -> {
                        imageUrl = item.imgUrl ?: ""
                        // publish state 2 shows the pending overlay
                        showPendingView = item.publishState == 2
                    }

                    is ItemWallpaper -> {
                        imageUrl = item.thumbUrl
                    }

                    is ChargePackItem -> {
                        imageUrl = item.thumbUrl
                    }

                    is CoupleWallpaper -> {
                        imageUrl = item.thumbUrl
                    }

                    else -> {

                    }
                }

                val context = holder.binding.cardView.context
                // Skips Glide's memory cache and downscales the image to the fixed MeChildSizes
                // dimensions; the placeholder colour shows until the image loads.
                Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .skipMemoryCache(true)
                    .override(MeChildSizes.itemSize.value.width, MeChildSizes.itemSize.value.height)
                    .into(holder.binding.imageTwo)
                // Only these three models carry a type; ChargePackItem and CoupleWallpaper get -1
                // and so show no tag.
                val wallpaperType = when (item) {
                    is Wallpaper -> item.type
                    is DiyWallpaper -> item.type
                    is ItemWallpaper -> item.type
                    else -> -1
                }
                val typeView = holder.binding.imageOne
                // Codes 1, 2 and 3 pick the static, dynamic and live tags, and any other code
                // hides the tag. For example, a DiyWallpaper with type 2 and publishState 2 shows
                // the dynamic tag and the pending overlay.
                when (wallpaperType) {
                    1 -> {
                        typeView.setImageDrawable(DebugFlags.staticTag(context))
                        typeView.visible()
                    }

                    2 -> {
                        typeView.setImageDrawable(DebugFlags.dynamicTag(context))
                        typeView.visible()
                    }

                    3 -> {
                        typeView.setImageDrawable(DebugFlags.liveTag(context))
                        typeView.visible()
                    }

                    else -> {
                        typeView.visibility = View.GONE
                    }
                }
                // Both branches set visibility, so a recycled card never keeps the overlay state
                // of the item it showed before.
                if (showPendingView) {
                    holder.binding.pendingView.visible()
                } else {
                    holder.binding.pendingView.visibility = View.GONE
                }

                holder.binding.cardView.setOnClickListener {
                    onGroupClick?.invoke(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Code 1 builds the add-entry cell, and any other code, in practice 3, builds the
        // wallpaper card.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_me_child_added, parent, false)
                val addedState = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_added_state)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_added_state)
                    )
                // The cast requires the root of the layout to be a FrameLayout.
                MeChildAddedViewHolder(FrameImageBinding(view as FrameLayout, addedState))
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_me_child_wallpaper, parent, false)
                // missingId moves forward before each lookup, so the exception below names the
                // first view not found, checked in the order flPending, iv_tag, iv_wallpaper.
                var missingId = R.id.flPending
                val pendingView = ViewBindings.findChildViewById<DiyPendingView>(view, R.id.flPending)
                if (pendingView != null) {
                    missingId = R.id.iv_tag
                    val tagView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_tag)
                    if (tagView != null) {
                        missingId = R.id.iv_wallpaper
                        val wallpaperView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_wallpaper)
                        if (wallpaperView != null) {
                            // Returns only after all three views are found; the layout root must
                            // be a CardView.
                            return MeChildWallpaperViewHolder(
                                PendingCardBinding(view as CardView, pendingView, tagView, wallpaperView)
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

        }
    }
}
