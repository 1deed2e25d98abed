/*
 * Fetches the view model's current page of the given feed from its repository.
 */
package app.feed3

import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed

class FetchWallpapersTask(private val viewModel: WallpapersViewModel, private val feed: ApiReqFeed) {

    suspend operator fun invoke() = viewModel.run { repository.getWallpapers(page, feed) }
}
