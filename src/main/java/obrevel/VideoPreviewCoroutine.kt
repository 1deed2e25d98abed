/*
 * Handles a picked video by turning its Uri into a file path, checking the file's extension and
 * size, and then opening the DIY preview screen if both pass. The video wallpaper, the source and
 * the diy type reach that screen through MemoryCache rather than intent extras, so they are stored
 * before the launch. A failed check shows a toast and returns without launching.
 */
package obrevel

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsEvents
import app.diy.media.MediaUtils
import app.memory.MemoryCache
import app.util.AppUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import diy.dataProjection
import java.io.File

class VideoPreviewCoroutine(
    private val activity: ObreVelActivity,
    private val uri: Uri
) {
    operator fun invoke() {
        val path =
            MediaUtils.queryColumnString(activity.appContext, uri, dataProjection)
        if (!isValidFileVideo(
                activity,
                path
            )
        ) return
        val wallpaper = DiyVideoWallpaper()
        // path is non-null here, because a null path throws inside isValidFileVideo, is caught
        // there, and makes it return false.
        wallpaper.videoUrl = Uri.fromFile(File(path!!)).toString()
        wallpaper.contentUri = uri.toString()
        val source: String = activity.source
        val intent = Intent(activity, DiyPreviewActivity::class.java)
        MemoryCache.put("source", source)
        MemoryCache.put("diy_type", 2)
        MemoryCache.put("diy_wallpaper", wallpaper)
        activity.intentLauncher.tryLaunch(intent)
    }

    private fun isValidFileVideo(
        activity: ObreVelActivity,
        filePath: String?
    ): Boolean {
        try {
            val file = File(filePath!!)
            var format = ""
            val fileName =
                AnalyticsEvents.run { filePath.fileNameOrDefault("") }.orEmpty()
            if (fileName.isNotEmpty()) {
                // Takes the text after the last dot, so clip.mp4 gives mp4. A name with no dot
                // yields the whole name, because lastIndexOf returns -1.
                format = fileName.substring(fileName.lastIndexOf(".") + 1)
            }
            if (!MediaUtils.VIDEO_EXTENSIONS.contains(format)) {
                AppUtils.showToast(
                    activity,
                    cool.wallpapers.themes.widget.icon.background.pack.R.string.diy_action_select_video_format_fail
                )
                return false
            }
            // MAX_SIZE is 20 * 1024 * 1024 = 20971520 bytes, and a file of exactly that length
            // still passes.
            if (file.length() > MAX_SIZE) {
                val msg = activity.getString(
                    cool.wallpapers.themes.widget.icon.background.pack.R.string.diy_action_select_video_size_fail,
                    MAX_SIZE_MB
                )
                AppUtils.showToast(activity, msg)
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showToast(activity, cool.wallpapers.themes.widget.icon.background.pack.R.string.failed)
        }
        return false
    }

    companion object {
        private const val MAX_SIZE_MB = 20
        // Largest accepted video file, in bytes
        private const val MAX_SIZE = MAX_SIZE_MB * 1024 * 1024L
    }
}
