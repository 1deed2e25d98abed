/*
 * Runs after a wallpaper unlock: it marks the user logged in, unlocks the wallpaper's key only
 * when it is blocked, then saves the wallpaper to history.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ui.me.LoginState

internal suspend fun CoroutineScope.onWallpaperUnlocked(
    blocked: Boolean,
    viewModel: WallpaperDetailViewModel,
    wallpaper: Wallpaper,
) {
    LoginState.markLoggedIn()
    if (blocked) {
        // Awaiting at once makes the unlock finish before history is written.
        async(block = { viewModel.unlockForWallpaper(wallpaper.key) }).await()
    }
    async(block = { viewModel.repository.saveWallpaperHistory(wallpaper.toItemWallpaper()) }).await()
}
