/*
 * Reads the gravity unlock list from the JSON file that SaveUnlockItemAction writes. It returns
 * CustomizeUnlock.EMPTY when the file is missing, its text is empty, or reading or parsing throws
 * an Exception. Exceptions are also reported.
 */
package customize

import app.core.AppSetupHelper
import app.util.AppUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.customize.CustomizeUnlock
import java.io.File

class UnlockListLoader(private val viewModel: CustomizeViewModel) {

    suspend operator fun invoke(): CustomizeUnlock {
        return try {
            val file = File(viewModel.getApplication<WallpaperApplication>().filesDir, "customize_gravity_unlock.json")
            if (!file.exists()) {
                // This return leaves the whole try, so no read is attempted.
                return CustomizeUnlock.EMPTY
            }
            val json = AppUtils.readFileText(file)
            if (json.isEmpty()) {
                CustomizeUnlock.EMPTY
            } else {
                viewModel.gson.fromJson(json, CustomizeUnlock::class.java)
            }
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return CustomizeUnlock.EMPTY
        }
    }
}
