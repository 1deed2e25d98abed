/*
 * A predicate that is true only for a wallpaper equal to the view model's currentWallpaper, read
 * each time it is invoked.
 */
package app.diy.publish

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

class MatchesWallpaperPredicate(private val viewModel: DiyPublishViewModel) : (DiyWallpaper) -> Boolean {
  override operator fun invoke(it: DiyWallpaper) : Boolean = it == viewModel.currentWallpaper
}
