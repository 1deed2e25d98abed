package app.feed3

import com.tallatro.wallpaper.data.model.FeedItem

class LoadNewFeedItemsContinuation(private val viewModel: WallpapersViewModel) {

    /**
     * Loads the next page in a scope of its own.
     */
    suspend operator fun invoke(): List<FeedItem>? = kotlinx.coroutines.coroutineScope { with(viewModel) { loadFeedItems() } }
}
