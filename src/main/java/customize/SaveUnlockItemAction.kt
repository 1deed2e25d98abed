/*
 * Records that the current wallpaper used a gravity item, keyed by the item's thumbnail URL. It
 * loads the stored list through UnlockListLoader on the IO dispatcher and updates or adds the
 * matching entry. It then writes the whole list back to the file that loader reads. Failures are
 * printed and reported, not thrown.
 */
package customize

import app.core.AppSetupHelper
import app.util.AppUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.data.model.customize.CustomizeUnlockItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveUnlockItemAction(private val viewModel: CustomizeViewModel, private val gravity: CustomizeGravity) {

    suspend operator fun invoke() {
        try {
            val unlock = withContext(Dispatchers.IO) {
                UnlockListLoader(viewModel).invoke()
            }
            val customizeList = unlock.list
            // Entries are matched only by URL, so two gravity items with the same thumbUrl share
            // one entry.
            val customizeUnlockItem = customizeList.firstOrNull { it. url == gravity.thumbUrl }
            if (customizeUnlockItem == null) {
                // With no wallpaper loaded, the stored key is the empty string.
                customizeList.add(CustomizeUnlockItem(gravity.thumbUrl, gravity.state, ArrayList<String>(3).apply {
                    add(viewModel.wallpaperState.value?.key ?: "")
                }))
            } else {
                val key = viewModel.wallpaperState.value?.key ?: ""
                // Removing before adding keeps each key once and moves a repeated key to the end,
                // e.g. [a, b] plus a becomes [b, a].
                customizeUnlockItem.keys.removeAll { it == key }
                customizeUnlockItem.keys.add(key)
            }
            val file = File(
                viewModel.getApplication<WallpaperApplication>().filesDir,
                "customize_gravity_unlock.json"
            )
            val json = viewModel.gson.toJson(unlock)
            AppUtils.writeFileText(file, json)
        } catch (e: Throwable) {
            e.printStackTrace()
            AppSetupHelper.reportException(e)
        }
    }

}
