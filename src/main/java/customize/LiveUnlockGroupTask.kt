package customize

import app.core.AppSetupHelper
import app.util.AppUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.common.UnlockGroup
import java.io.File

class LiveUnlockGroupTask(private val viewModel: CustomizeViewModel) {

    /**
     * Reads the saved live wallpaper unlocks. A missing file, empty text or any exception yields a
     * new empty group, so the caller can add to it.
     */
    operator fun invoke(): UnlockGroup {
        return try {
            val file = File(viewModel.getApplication<WallpaperApplication>().filesDir, "customize_live_unlock.json")
            val json = if (file.exists()) AppUtils.readFileText(file) else ""
            if (json.isEmpty()) UnlockGroup(ArrayList())
            else viewModel.gson.fromJson(json, UnlockGroup::class.java)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            UnlockGroup(ArrayList())
        }
    }
}
