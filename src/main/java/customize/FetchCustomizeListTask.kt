/*
 * Builds and publishes the customize screen's gravity list in this order: an optional NONE entry,
 * the applied gravity wallpaper, then the entries from buildGravityList. Which entry is
 * preselected depends on the wallpaper type and on whether a gravity wallpaper is applied.
 */
package customize

import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.data.model.diy.emptyDiyLockState
import kotlinx.coroutines.CoroutineScope

class FetchCustomizeListTask(
    private val viewModel: CustomizeViewModel
) {
    suspend fun CoroutineScope.run() {
        val newData = viewModel.buildGravityList(scope = this)
        val data = mutableListOf<CustomizeGravity>()
        // Only type 0 counts; a null wallpaper state gives false.
        val isRealWallpaper = viewModel.wallpaperState.value?.type == 0

        // Type 0 wallpapers get the NONE entry, preselected
        if (isRealWallpaper) {
            // apply sets select on the NONE instance itself, so the flag stays set on that shared
            // value.
            data.add(CustomizeGravity.NONE.apply { select = true })
        }

        val appliedGravity = when (val wallpaper = viewModel.wallpaperState.value) {
            is GravityWallpaper -> {
                val elements = wallpaper.gravityImage.elements
                val bgUrl = elements.getOrNull(0)?.url.orEmpty()
                // A saved lock state is reused only if the unlock entry for the background URL
                // also holds the current wallpaperKey; otherwise it falls back to an empty state.
                val localLock = viewModel.customizeUnlock.list
                    .find { it.url == bgUrl }
                    ?.takeIf { it.keys.contains(viewModel.wallpaperKey) }
                    ?.state
                    ?: emptyDiyLockState()
                CustomizeGravity(
                    wallpaper.title,
                    bgUrl,
                    Lock(1, 0, 0, 0, null),
                    elements,
                    localLock,
                    false,
                    true
                )
            }
            else -> null
        }
        if (appliedGravity != null) {
            data.add(appliedGravity)
        } else {
            // With no applied gravity, the first fetched entry is selected only when NONE is
            // absent. For a type 0 wallpaper, NONE stays the selected entry.
            newData.firstOrNull()?.select = !isRealWallpaper
        }
        data.addAll(newData)
        // A list with a single entry, such as NONE alone, is not published.
        if (data.size > 1) {
            viewModel.gravityListState.value = data
        }
    }
}
