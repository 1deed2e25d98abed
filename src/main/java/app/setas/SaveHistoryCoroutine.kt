/*
 * Saves the wallpaper to the repository's history in its item form.
 */
package app.setas

import com.tallatro.wallpaper.data.model.Wallpaper

suspend fun saveHistoryCoroutine(mainViewModel: WallpaperSetAsViewModel, wallpaper: Wallpaper) {
    mainViewModel.repository.saveWallpaperHistory(wallpaper.toItemWallpaper())
}
