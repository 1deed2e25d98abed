/*
 * Builds a coroutine block that fetches the next feed page, merges it into the current items,
 * publishes the result and then clears isLoading.
 */
package app.setas

import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.append
import com.tallatro.wallpaper.data.model.trim
import kotlinx.coroutines.CoroutineScope

fun loadMore(
    viewModel: WallpaperFeedViewModel
): suspend CoroutineScope.() -> Unit = {
    val newWallpapers = viewModel.loadFeedPage(this)

    val tempList = viewModel.feedItems.value
    val nextList = if (!tempList.isNullOrEmpty()) {
        // The FeedLoadingMore row is removed before appending so it is not carried over; a null or
        // empty current list is replaced by the new page.
        val temp = (tempList - FeedLoadingMore).toMutableList()
        temp.append(newWallpapers)
        temp.trim()
    } else {
        newWallpapers
    }

    viewModel.feedItems.value = nextList
    viewModel.isLoading.value = false

}
