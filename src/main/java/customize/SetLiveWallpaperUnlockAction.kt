/*
 * Marks the current wallpaper as unlocked in the in-memory group and in the saved file, and does
 * nothing when there is no key.
 */
package customize

import com.tallatro.wallpaper.data.model.common.ItemUnlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetLiveWallpaperUnlockAction(private val viewModel: CustomizeViewModel) {

    suspend operator fun invoke() {
        if (viewModel.wallpaperKey.isEmpty()) return
        viewModel.unlockGroup.list.removeAll { it.key == viewModel.wallpaperKey }
        val unlock = ItemUnlock(viewModel.wallpaperKey, 1)
        // In memory the unlock goes to the front; in the file SaveLiveUnlockAction appends it.
        viewModel.unlockGroup.list.add(0, unlock)
        withContext(Dispatchers.IO) {
            SaveLiveUnlockAction(viewModel, unlock).invoke()
        }
    }
}
