package app.feed3

import com.tallatro.wallpaper.data.model.FeedItem

class LoadNewFeedItemsContinuation(private val viewModel: WallpapersViewModel) {

    /**
     * The scope is passed as null; the result may itself be null.
     */
    suspend operator fun invoke(): List<FeedItem>? = viewModel.loadNewFeedItems(scope = null)
}
