/*
 * Records one live wallpaper unlock in the JSON file under the app's files directory. The current
 * group is loaded through LiveUnlockGroupTask on the IO dispatcher. The group is then changed and
 * written back. Any failure is only printed, so callers never see an exception.
 */
package customize

import app.util.AppUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.common.ItemUnlock
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLiveUnlockAction(private val viewModel: CustomizeViewModel, private val unlock: ItemUnlock) {

    suspend operator fun invoke() {
        try {
            val unlockGroup = withContext(Dispatchers.IO) {
                LiveUnlockGroupTask(viewModel).invoke()
            }
            val customizeList = unlockGroup.list
            // Dropping the old entry first keeps one entry per key, and the new unlock ends up
            // last.
            customizeList.removeAll { it.key == unlock.key }
            customizeList.add(unlock)
            val file = File(
                viewModel.getApplication<WallpaperApplication>().filesDir,
                "customize_live_unlock.json"
            )
            // The whole group is written again, not just the new entry.
            val json = viewModel.gson.toJson(unlockGroup)
            AppUtils.writeFileText(file, json)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
