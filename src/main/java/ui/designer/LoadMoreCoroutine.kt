/*
 * Fetches the next feed page and appends it to the shown list after removing the loading-more
 * marker, then clears the loading-more flag. If nothing is shown yet, the new page is used as is.
 */
package ui.designer

import designer.DesignerViewModel
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.append
import com.tallatro.wallpaper.data.model.trim

suspend fun DesignerViewModel.loadMore() {
        val result = loadNewFeedItems().let { newItems ->
            val backupData = feedItemsLiveData.value
            if (!backupData.isNullOrEmpty()) {
                // drop the loading-more item before appending the new page
                (backupData - FeedLoadingMore).toMutableList().also {
                    it.append(newItems)
                }.trim()
            } else newItems
        }
        feedItemsLiveData.value = result
        isLoadingMore.value = false
    }
