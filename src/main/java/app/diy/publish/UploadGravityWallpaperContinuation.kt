/*
 * Uploads a gravity wallpaper folder as one archive. It writes the wallpaper's gravity JSON as
 * config.json into the folder, zips the folder to a new media file, sets that archive on the
 * request and uploads it. An empty folder path, a failed zip and any exception all return null, so
 * a caller cannot tell them apart.
 */
package app.diy.publish

import app.core.AppSetupHelper
import app.util.AppUtils
import app.util2.FileUtils
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import java.io.File

suspend fun DiyPublishViewModel.uploadGravityWallpaper(
    wallpaper: DiyGravityWallpaper,
    upload: DiyReqUpload
): DiyUploadResult? {
    return try {
        val path = wallpaper.folderPath
        if (path.isEmpty()) return null
        val json = wallpaper.toGravityJsonString()
        val config = File(path, "config.json")
        AppUtils.writeFileText(config, json)
        val zipPath = app.util3.AppUtils.createMediaFile(4).getAbsolutePath()
        // Pack the whole folder, including the config, into the upload archive
        val zipFile = FileUtils.zipDirectory(path, zipPath)
        if (!zipFile) return null
        // The request is changed in place and keeps pointing at the archive afterwards.
        upload.file = File(zipPath)
        val result = repository.uploadDiyWallpaper(upload)
        // The config is only removed once the server returned a resource key
        if (result.resourceKey.isNullOrEmpty() == false) {
            config.delete()
            app.util3.AppUtils.loadTempFile()
        }
        // A result without a key is still returned, and config.json then stays in the folder.
        return result
    } catch (e: Exception) {
        AppSetupHelper.reportException(e)
        null
    }
}
