/*
 * Updates the shown items from wallpaper history and reposts the same list; skips null or empty
 * lists.
 */
package app.ui.category

import com.tallatro.wallpaper.data.model.updateStateFromHistory

suspend fun CategoryContentViewModel.refreshWallpaperState() {
    itemsLiveData.value?.takeIf { it.isNotEmpty() }?.run {
        updateStateFromHistory(wallpapersRepository.getWallpapersHistory())
        itemsLiveData.value = this
    }
}
