/*
 * Stores the given block type for the loaded wallpaper, and returns quietly when none is loaded.
 */
package customize

import ui.me.LoginState

class SetSavedWallpaperBlockStateAction(private val viewModel: CustomizeViewModel, private val blockType: Int) {

    suspend operator fun invoke() {
        val wallpaper = viewModel.wallpaperState.value ?: return
        val loginState = LoginState.instance
        // The login state is marked before the repository write.
        loginState.markLoggedIn()
        viewModel.wallpapersRepository.setSavedWallpaperByBlockType(
            wallpaper.key, blockType
        )
    }
}
