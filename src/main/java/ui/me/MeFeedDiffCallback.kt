/*
 * Tells ListAdapter how MeFeedAdapter's items compare: object identity decides whether two entries
 * are the same item, and equals decides whether its content changed.
 */
package ui.me

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.me.MeChildAdded

object MeFeedDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // An equal but newly created object counts as a different item.
        return oldItem === newItem
    }

    /**
     * Same-class pairs of the four listed types compare with equals; any other pair,
     * ChargePackItem included, always counts as changed.
     */
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            oldItem is MeChildAdded && newItem is MeChildAdded -> oldItem == newItem
            oldItem is Wallpaper && newItem is Wallpaper -> oldItem == newItem
            oldItem is DiyWallpaper && newItem is DiyWallpaper -> oldItem == newItem
            oldItem is ItemWallpaper && newItem is ItemWallpaper -> oldItem == newItem
            else -> {
                false
            }
        }
    }
}
