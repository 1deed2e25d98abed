/*
 * Builds a coroutine block asking the repository for wallpapers with "more" and the given request.
 */
package app.setas

import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import kotlinx.coroutines.CoroutineScope

fun loadMoreWallpapers(
    viewmodel: WallpaperFeedViewModel,
    apiReqFeed: ApiReqFeed,
): suspend CoroutineScope.() -> Any? = {
    viewmodel.wallpapersRepository.getWallpapers("more", apiReqFeed)
}
