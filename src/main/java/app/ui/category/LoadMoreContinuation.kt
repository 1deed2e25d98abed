/*
 * Fetches the next page of feed items, then appends it to the current list without its
 * loading-more marker, trims the result and publishes it; finally clears the loading flag.
 */
package app.ui.category

import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.append
import com.tallatro.wallpaper.data.model.trim
import kotlinx.coroutines.CoroutineScope

internal suspend fun CategoryContentViewModel.loadMore(scope: CoroutineScope) {
    var list: List<FeedItem> = fetchFeedItems(scope)
    val current = itemsLiveData.value
    // With a null or empty current list, the fetched page is published as is.
    if (!current.isNullOrEmpty()) {
        // Drop the loading indicator and append the new page to the current items
        val merged = (current - FeedLoadingMore).toMutableList()
        merged.append(list)
        list = merged.trim()
    }
    itemsLiveData.value = list
    loadingMore.value = false
}
