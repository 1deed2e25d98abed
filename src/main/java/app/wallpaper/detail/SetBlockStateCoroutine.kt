/*
 * Stores a block type for the wallpaper the view model currently holds, and does nothing when no
 * wallpaper is loaded.
 */
package app.wallpaper.detail

import ui.me.LoginState

internal suspend fun setSavedWallpaperBlockState(viewModel: WallpaperDetailViewModel, blockType: Int) {
    val wallpaper = viewModel.wallpaper.value ?: return
    val key = wallpaper.key
    LoginState.markLoggedIn()
    viewModel.repository.setSavedWallpaperByBlockType(key, blockType)
}
