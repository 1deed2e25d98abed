/*
 * Tells a RecyclerView list diff whether two feed items are the same entry and whether their
 * contents changed.
 */
package com.tallatro.wallpaper.data.model.diy

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem

object DiyWallpaperDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // Compares identity, not equality. A cloned wallpaper with equal fields therefore counts
        // as a different item.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // Pairs of mixed types, or of any other FeedItem type, always report changed contents.
        return when {
            (oldItem is DiyWallpaper && newItem is DiyWallpaper) -> {
                oldItem == newItem
            }
            (oldItem is NativeItem && newItem is NativeItem) -> {
                oldItem == newItem
            }
            else -> false
        }
    }
}
