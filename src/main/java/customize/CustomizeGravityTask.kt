/*
 * Fetches the first page of gravity items, up to 30, from the wallpapers repository. Each item
 * that has gravity elements becomes a CustomizeGravity with an empty lock state.
 */
package customize

import com.tallatro.wallpaper.data.model.api.toLock
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.data.model.diy.emptyDiyLockState

class CustomizeGravityTask(
    private val viewModel: CustomizeViewModel
) {
    suspend fun run(): List<CustomizeGravity> {
        val remote = viewModel.wallpapersRepository.getOldWallpapers(
            type = "wallpaper",
            contentType = "gravity_items",
            page = 0,
            limit = 30
        )
        // Null or empty sections give an empty list instead of an error.
        if (remote.sections.isNullOrEmpty()) return emptyList()
        val data = mutableListOf<CustomizeGravity>()
        remote.sections.forEach { section ->
            section.items.forEach { item ->
                val elements = item.content?.gravityImage?.elements
                // Items without content, a gravity image or elements are skipped, so the result
                // can be shorter than the number of items.
                if (!elements.isNullOrEmpty()) {
                    data.add(
                        CustomizeGravity(
                            item.title.orEmpty(),
                            item.thumbUrl.orEmpty(),
                            item.lock.toLock(),
                            elements,
                            emptyDiyLockState(),
                        )
                    )
                }
            }
        }
        return data
    }
}
