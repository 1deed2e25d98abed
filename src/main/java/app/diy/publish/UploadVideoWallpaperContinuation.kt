/*
 * Zips a video wallpaper folder as it is, with no config written, and uploads the archive. It
 * returns null for a null path, a failed zip or any reported exception.
 */
package app.diy.publish

import app.core.AppSetupHelper
import app.util2.FileUtils
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import java.io.File

suspend fun DiyPublishViewModel.uploadVideoWallpaper(
    wallpaper: DiyVideoWallpaper,
    upload: DiyReqUpload
): DiyUploadResult? {
    return try {
        val path = wallpaper.folderPath
        if (path == null) return null
        val zipPath = app.util3.AppUtils.createMediaFile(2).getAbsolutePath()
        val zipFile = FileUtils.zipDirectory(path, zipPath)
        if (!zipFile) return null
        upload.file = File(zipPath)
        val result = repository.uploadDiyWallpaper(upload)
        // Runs after every upload that returns, whether or not a key came back, but it is skipped
        // when the upload throws.
        app.util3.AppUtils.loadTempFile()
        return result
    } catch (e: Exception) {
        AppSetupHelper.reportException(e)
        return null
    }
}
