/*
 * DiffUtil callback for a RecyclerView list of mixed FeedItem types. Item identity rests on object
 * references. Content equality is chosen per type: fixed true for stateless rows, equals for
 * data-bearing ones.
 */
package com.tallatro.wallpaper.data.model

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackSection
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.promotion.PromotionFeed

object FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    /**
     * Reference identity means a freshly loaded object that is equal to an old one still counts as
     * a different item. DiffUtil then removes the old row and inserts the new one instead of
     * updating it in place.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem === newItem
    }

    /**
     * Loading-more, promotion and native placeholder pairs always match. Wallpaper, ItemWallpaper,
     * section, native and charge-pack pairs use equals. Pairs of different kinds, or of unlisted
     * types, return false. For example, two AnimWallpapers take the Wallpaper branch, so
     * AnimWallpaper.equals applies, including its animImage check.
     */
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            oldItem is FeedLoadingMore && newItem is FeedLoadingMore -> true
            oldItem is PromotionFeed && newItem is PromotionFeed -> true
            oldItem is Wallpaper && newItem is Wallpaper -> oldItem == newItem
            oldItem is ItemWallpaper && newItem is ItemWallpaper -> oldItem == newItem
            oldItem is SectionItem && newItem is SectionItem -> oldItem == newItem
            oldItem is NativeItem && newItem is NativeItem -> oldItem == newItem
            oldItem is NativeItemPlaceholder && newItem is NativeItemPlaceholder -> true
            oldItem is ChargePackItem && newItem is ChargePackItem -> oldItem == newItem
            oldItem is ChargePackSection && newItem is ChargePackSection -> oldItem == newItem
            else -> false
        }
    }

}
