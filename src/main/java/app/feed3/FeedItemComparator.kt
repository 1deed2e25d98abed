/*
 * Decides for DiffUtil whether two FeedItem values are the same entry and whether a redraw is
 * needed. Identity is by reference, so an equal but newly built object counts as one removal plus
 * one insertion. Content checks then use equality for some classes, are fixed at true for a few,
 * and are false for anything else.
 */
package app.feed3

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessInfoItem
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessNativeAdItem

internal object FeedItemComparator : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem === newItem

    /**
     * Classes with a fixed true branch are never redrawn for content changes; any pair not listed,
     * FeedAction for example, is always reported as changed.
     */
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            oldItem is SetWpSuccessInfoItem && newItem is SetWpSuccessInfoItem -> true
            oldItem is Wallpaper && newItem is Wallpaper -> oldItem == newItem
            oldItem is ItemWallpaper && newItem is ItemWallpaper -> oldItem == newItem
            oldItem is SectionItem && newItem is SectionItem -> oldItem == newItem
            oldItem is NativeItem && newItem is NativeItem -> oldItem == newItem
            oldItem is SetWpSuccessNativeAdItem && newItem is SetWpSuccessNativeAdItem -> true
            oldItem is NativeItemPlaceholder && newItem is NativeItemPlaceholder -> true
            oldItem is ChargePackItem && newItem is ChargePackItem -> oldItem == newItem
            else -> false
        }
    }
}
