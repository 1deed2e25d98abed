/*
 * Delegates to the repository, pairing the view model's currentKey with the feed request.
 */
package app.ui.category

import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed

internal suspend fun CategoryContentViewModel.fetchCategoryWallpapers(feed: ApiReqFeed) =
    wallpapersRepository.getCategoryWallpapers(currentKey, feed)
