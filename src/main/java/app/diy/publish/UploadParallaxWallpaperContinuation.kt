/*
 * Uploads a parallax wallpaper folder as one archive. This follows the gravity upload step for
 * step, but it writes the parallax JSON and passes its own argument to createMediaFile. Null comes
 * back for an empty path, a failed zip or any reported exception.
 */
package app.diy.publish

import app.core.AppSetupHelper
import app.util.AppUtils
import app.util2.FileUtils
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import java.io.File

suspend fun DiyPublishViewModel.uploadParallaxWallpaper(
    wallpaper: DiyParallaxWallpaper,
    upload: DiyReqUpload
): DiyUploadResult? {
    return try {
        val path = wallpaper.folderPath
        // Returns before any file is written, so an empty path leaves the folder untouched.
        if (path.isEmpty()) return null
        val json = wallpaper.toParallaxJsonString()
        val config = File(path, "config.json")
        AppUtils.writeFileText(config, json)
        val zipPath = app.util3.AppUtils.createMediaFile(3).getAbsolutePath()
        // Pack the whole folder, including the config, into the upload archive
        val zipFile = FileUtils.zipDirectory(path, zipPath)
        if (!zipFile) return null
        upload.file = File(zipPath)
        val result = repository.uploadDiyWallpaper(upload)
        // The config is only removed once the server returned a resource key
        if (result.resourceKey.isNullOrEmpty() == false) {
            config.delete()
            app.util3.AppUtils.loadTempFile()
        }
        // A keyless result is still returned, and config.json then stays behind.
        return result
    } catch (e: Exception) {
        AppSetupHelper.reportException(e)
        null
    }
}
