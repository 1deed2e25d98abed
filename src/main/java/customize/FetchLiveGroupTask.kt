/*
 * Reads the saved live unlock group from a JSON file on the IO dispatcher. When that group has
 * entries, they replace the view model's unlock list. The event is fired afterwards either way.
 */
package customize

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.common.UnlockGroup
import ui.viewmodel.SingleEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.AppSetupHelper
import app.util.AppUtils

class FetchLiveGroupTask(
    private val viewModel: CustomizeViewModel
) {
    suspend fun run() {
        // Any read or parse failure is reported and then treated as UnlockGroup.EMPTY.
        val liveGroup = withContext(Dispatchers.IO) {
            try {
                val jsonFile = File(viewModel.getApplication<WallpaperApplication>().filesDir, "customize_live_unlock.json")
                if (jsonFile.exists()) {
                    val jsonString = AppUtils.readFileText(jsonFile)
                    if (jsonString.isNotEmpty()) {
                        val group: UnlockGroup = viewModel.gson.fromJson(jsonString, UnlockGroup::class.java)
                        group
                    } else {
                        UnlockGroup.EMPTY
                    }
                } else {
                    UnlockGroup.EMPTY
                }
            } catch (e: Exception) {
                AppSetupHelper.reportException(e)
                UnlockGroup.EMPTY
            }
        }
        // An empty result leaves the existing unlock list as it is instead of clearing it.
        if (liveGroup.list.isNotEmpty()) {
            viewModel.unlockGroup.list.clear()
            viewModel.unlockGroup.list.addAll(liveGroup.list)
        }
        // This also fires when nothing was loaded, so observers cannot tell from the event alone
        // whether the list changed.
        viewModel.event.value = SingleEvent(Unit)
    }
}
