package app.helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import ui.support.WallpaperSpanSizeLookup

/** Grid span sizes by item, coroutine jobs and waits. */
object DelayHelper {
    /**
     * Gives the grid's items their spans by the item at each position (see
     * [WallpaperSpanSizeLookup]); the list must have a GridLayoutManager of 6 spans.
     */
    @JvmStatic
    fun setSpanSizeLookup(recyclerView: RecyclerView, itemAt: (Int) -> Any?) {
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = WallpaperSpanSizeLookup(itemAt)
    }

    @JvmStatic
    fun bindItems(recyclerView: RecyclerView, itemAt: (Int) -> Any?) = setSpanSizeLookup(recyclerView, itemAt)

    @JvmStatic
    fun applySpanSizeLookup(recyclerView: RecyclerView, itemAt: (Int) -> Any?) = setSpanSizeLookup(recyclerView, itemAt)

    @JvmStatic
    fun attachFeedLoader(recyclerView: RecyclerView, itemAt: (Int) -> Any?) = setSpanSizeLookup(recyclerView, itemAt)

    @JvmStatic
    fun runOnLayout(recyclerView: RecyclerView, itemAt: (Int) -> Any?) = setSpanSizeLookup(recyclerView, itemAt)

    /** A job whose cancel stops every coroutine started under it. */
    @JvmStatic
    fun newJob(): Job = Job()

    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
