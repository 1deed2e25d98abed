/*
 * Tells a grid how many of its 6 spans each adapter position takes. It looks the item up through
 * the itemAt function and reads its section's effectGrid as the number of items per row.
 */
package ui.support

import androidx.recyclerview.widget.GridLayoutManager
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

class WallpaperSpanSizeLookup(val itemAt: (Int) -> Any?) : GridLayoutManager.SpanSizeLookup() {

    // Total span count of the grid; each item takes a share based on its section's grid setting.
    val spanCount: Int = 6

    override fun getSpanSize(position: Int): Int {
        // An effectGrid of 3 gives 6 / 3 = 2 spans, so three items fit per row, while 4 rounds
        // down to 1 span; a null or any other item type fills the whole row.
        return when (val item = itemAt(position)) {
            is Wallpaper -> spanCount / item.sectionItem.effectGrid
            is ItemWallpaper -> spanCount / item.sectionItem.effectGrid
            is ChargePackItem -> spanCount / item.requireSectionItem().effectGrid
            is CoupleWallpaper -> spanCount / item.requireSectionItem().effectGrid
            else -> spanCount
        }
    }
}
