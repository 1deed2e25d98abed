/*
 * Fetches the wallpaper again for the activity's wallpaperKey.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ReloadWallpaperAction(private val activity: WallpaperDetailActivity) : () -> Unit {

    override operator fun invoke() {
        val viewModel = activity.wallpaperViewModel
        val wallpaperKey = activity.wallpaperKey
        // Clears the not-found flag first, so a not-found result from an earlier fetch is reset
        // before the new fetch starts.
        viewModel.mutableNotFound.postValue(false)
        viewModel.fetchWallpaper(wallpaperKey)
    }
}
