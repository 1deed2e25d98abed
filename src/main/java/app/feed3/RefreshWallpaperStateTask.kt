/*
 * Re-applies state from the repository's wallpaper history to the items the view model already
 * holds, then stores the list again.
 */
package app.feed3

import com.tallatro.wallpaper.data.model.updateStateFromHistory

class RefreshWallpaperStateTask(private val viewModel: WallpapersViewModel) {

    suspend operator fun invoke() {
        // A null list returns at once, and an empty one skips the repository call.
        val current = viewModel.feedItems.value ?: return
        if (current.isNotEmpty()) {
            val history = viewModel.repository.getWallpapersHistory()
            current.updateStateFromHistory(history)
            viewModel.feedItems.value = current
        }
    }
}
