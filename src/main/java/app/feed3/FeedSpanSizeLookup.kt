/*
 * Sizes feed cells in the grid: wallpapers share a row, and all other items fill it.
 */
package app.feed3

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

internal class FeedSpanSizeLookup(
    private val fragment: FeedFragment,
    private val mLayoutManager: RecyclerView.LayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapterData = fragment.listAdapter.getFeedItem(position)
        var spanCount = (mLayoutManager as GridLayoutManager).spanCount
        return if (adapterData is ItemWallpaper) {
            // With 6 spans and effectGrid 3, a wallpaper takes 2 spans, so three fit in a row;
            // effectGrid must not be 0.
            spanCount /= adapterData.sectionItem.effectGrid
            spanCount
        } else {
            spanCount
        }
    }
}
