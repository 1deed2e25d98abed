/*
 * Renders a list of feed items as follow rows, with a loading-more footer for FeedLoadingMore
 * entries. The hosting screen fills the public items list and calls notify itself. Each follow row
 * gets its avatar loaded with Glide, the name, and an action button styled by relation. The row's
 * loading flag switches between that button and a progress bar. Taps go to onFollowClick, with
 * true for the action button and false for the rest of the row, and resetLoading clears every
 * loading flag after a failed request.
 */
package app.follow

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleAvatarBinding as ItemFollowContentBinding
import app.feed3.LoadingMoreHolder
import app.dispatch.visible
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.user.FollowItem
import cool.wallpapers.themes.widget.icon.background.pack.R

class FollowListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned and changed from outside, and the adapter is only told of changes through a notify
     * call. Any entry that is not FeedLoadingMore gets view type 1.
     */
    val items = arrayListOf<FeedItem>()

    /**
     * The item passed is the row's FollowItem; the flag is true for the action button and false
     * for a tap on the row itself.
     */
    var onFollowClick: ((item: FollowItem?, isFollow: Boolean) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun resetLoading() {
        // Clears the flag on every FollowItem and rebinds all rows, so any progress bar goes back
        // to the action button.
        items.forEach {
            if (it is FollowItem) {
                it.loading = false
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // 4: loading-more footer, 1: follow item
        return when (items[position]) {
            is FeedLoadingMore -> 4
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 4 gets the shared footer holder; every other type inflates a follow row.
        return when (viewType) {
            4 -> LoadingMoreHolder.create(parent);
            else -> FollowViewHolder(
                ItemFollowContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is FollowViewHolder) {
            // A non-FollowItem that reaches a follow holder yields null, so nothing is bound and
            // no click listeners are set for that position.
            val data = item as? FollowItem
            val onItemClick: (Boolean) -> Unit = {
                onFollowClick?.invoke(data, it)
            }
            if (data != null) {
                val binding = holder.binding
                Glide.with(binding.root.context)
                    .load(data.img)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .error(R.color.bg_feed_item_place_holder)
                    .into(binding.ivPhoto)
                binding.tvName.text = data.name
                // relation 2: the user is already followed
                if (data.relation == 2) {
                    binding.tvFollowAction.apply {
                        text = context.getString(R.string.following_text)
                        setTextColor(
                            ContextCompat.getColor(
                                WallpaperApplication.context,
                                R.color.follow_item_action_following_color
                            )
                        )
                        // Cleared explicitly because holders are recycled; without it a row that
                        // was last shown as "follow" would keep the plus icon.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        setBackgroundResource(R.drawable.bg_shape_corners_20_stroke_app_main_color)
                    }
                } else {
                    // Covers relation 1 and any other value, which all show the follow style with
                    // the plus icon.
                    binding.tvFollowAction.apply {
                        text = context.getString(R.string.follow_text)
                        setTextColor(
                            ContextCompat.getColor(
                                WallpaperApplication.context,
                                R.color.follow_item_action_follow_color
                            )
                        )
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_add_plus, 0, 0, 0)
                        setBackgroundResource(R.drawable.bg_shape_corners_20_solid_app_main_color)
                    }
                }
                // While loading, the button is hidden, so that row's button cannot be tapped again
                // until the flag is cleared.
                if (data.loading) {
                    binding.tvFollowAction.visibility = View.GONE
                    binding.loadingBar.visible()
                } else {
                    binding.loadingBar.visibility = View.GONE
                    binding.tvFollowAction.visible()
                }
                // Listeners are set again on every bind so they capture this position's current
                // data.
                binding.tvFollowAction.setOnClickListener { onItemClick(true) }
                binding.root.setOnClickListener { onItemClick(false) }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
