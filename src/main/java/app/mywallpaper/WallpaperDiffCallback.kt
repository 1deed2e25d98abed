/*
 * Diff rules for FeedAdapter: items match only by identity, and contents are compared with equals
 * for four item classes.
 */
package app.mywallpaper

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

object WallpaperDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    /**
     * An equal but newly created object counts as a different item, so it is removed and inserted
     * rather than updated.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = oldItem === newItem

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // Pairs of ChargePackItem, CoupleWallpaper or FeedLoadingMore, and any mixed pair, return
        // false. Even the same ChargePackItem object in both lists is reported as changed and
        // rebound.
        return when {
            (oldItem is Wallpaper && newItem is Wallpaper) -> oldItem == newItem
            (oldItem is DiyWallpaper && newItem is DiyWallpaper) -> oldItem == newItem
            (oldItem is ItemWallpaper && newItem is ItemWallpaper) -> oldItem == newItem
            (oldItem is NativeItem && newItem is NativeItem) -> oldItem == newItem
            else -> false
        }
    }
}
