/*
 * Loads further feed items in the caller's scope through the view model, merges them onto the
 * current list and publishes the result. Only after that does it clear the `loadingMore` flag.
 */
package app.feed3

import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.append
import com.tallatro.wallpaper.data.model.trim
import kotlinx.coroutines.CoroutineScope

class LoadMoreTask(private val viewModel: WallpapersViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val new = with(viewModel) { scope.loadFeedItems() }
        val newFeedItems = run {
            val old = viewModel.feedItems.value
            // With no current items, the new result replaces the list as is, without the loading
            // marker.
            if (old.isNullOrEmpty()) {
                new
            } else {
                // `FeedLoadingMore` is added after the old items in a fresh mutable copy, so
                // `append` and `trim` run on the list with that marker in place.
                val concat = (old + FeedLoadingMore).toMutableList()
                concat.append(new)
                concat.trim()
            }
        }
        viewModel.feedItems.value = newFeedItems
        viewModel.loadingMore.value = false
    }
}
