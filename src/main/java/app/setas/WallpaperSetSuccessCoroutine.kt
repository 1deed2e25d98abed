/*
 * Marks a wallpaper as set with the current time, then runs fetchUnlockedWallpaper and the history
 * save concurrently in owner. It waits for both; a null wallpaper does nothing.
 */
package app.setas

import com.tallatro.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun wallpaperSetSuccessCoroutine(owner: CoroutineScope, wallpaper: Wallpaper?, mainViewModel: WallpaperSetAsViewModel) {
    if (wallpaper == null) return
    wallpaper.state.apply {
        set = 1
        updateTime = System.currentTimeMillis()
    }
    val jobs = listOf(
            owner.async { mainViewModel.fetchUnlockedWallpaper(wallpaper) },
            owner.async { mainViewModel.repository.saveWallpaperHistory(wallpaper.toItemWallpaper()) }
    )
    // awaitAll fails as soon as either job fails, rethrowing that exception.
    jobs.awaitAll()
}
