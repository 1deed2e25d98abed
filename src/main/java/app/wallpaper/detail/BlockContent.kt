/*
 * Blocks a content item through the repository while the coin loading flag is raised; success
 * marks it blocked, emits a login prompt and preloads, failure shows a network error toast.
 */
package app.wallpaper.detail

import android.app.Application
import android.widget.Toast
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.SingleEvent

suspend fun WallpaperDetailViewModel.blockContent(contentId: String) {
    mutableCoinLoading.value = true
    if (repository.blockContent(contentId)) {
        isBlocked = true
        isBlockedChanged = true
        mutableLoginPrompt.value = SingleEvent(true)
        launchPreload(1)
    } else {
        Toast.makeText(getApplication<Application>(), R.string.network_error, Toast.LENGTH_SHORT)
            .show()
    }
    mutableCoinLoading.value = false
}
