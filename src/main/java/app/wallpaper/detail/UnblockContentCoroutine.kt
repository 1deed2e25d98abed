/*
 * Unblocks content by key through the repository while mutableCoinLoading is true. On success it
 * clears isBlocked, marks the change, posts a false login-prompt event and preloads again. On
 * failure it shows a network-error toast.
 */
package app.wallpaper.detail

import android.app.Application
import android.widget.Toast
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.SingleEvent

internal class UnblockContentCoroutine(
    private val viewModel: WallpaperDetailViewModel,
    private val str: String
) {
  suspend fun invoke() {
    viewModel.mutableCoinLoading.value = true
    if (viewModel.repository.unblockContent(str)) {
      viewModel.mutableLoginPrompt.value = SingleEvent(false)
      viewModel.isBlocked = false
      viewModel.isBlockedChanged = true
      viewModel.launchPreload(0)
    } else {
      // A duration of 0 is Toast.LENGTH_SHORT.
      Toast.makeText(viewModel.getApplication<Application>(), R.string.network_error, 0).show()
    }
    viewModel.mutableCoinLoading.value = false
  }
}
