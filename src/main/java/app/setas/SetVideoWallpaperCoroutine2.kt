/*
 * Downloads a video wallpaper to a cache file named after its URL. It then passes the file URI to
 * AppUtils.applyVideoWallpaper, together with the read-URI-permission flag and 0. The steps run in
 * order, so nothing is applied unless the download returns normally.
 */
package app.setas

import app.analytics.AnalyticsEvents.extractFileNameFromUrl
import app.util.AppUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import ui.viewmodel.SingleEvent
import com.tallatro.wallpaper.data.model.VideoWallpaper
import java.io.File

/**
 * 设置视频壁纸
 * 
 * 将视频下载到缓存目录中的文件，再以该文件的URI调用 grantUriPermission 并发送结果事件；
 * 出错时发送失败结果（不显示提示）。
 */
suspend fun setVideoWallpaper(
    context: Context,
    wallpaper: VideoWallpaper,
    viewModel: WallpaperSetAsViewModel,
) {
    try {
        val file = File(context.applicationContext.cacheDir, extractFileNameFromUrl(wallpaper.videoUrl))
        viewModel.downloadWallpaperFile(wallpaper.videoUrl, context, file)
        val sourceUri = Uri.fromFile(file)
        AppUtils.applyVideoWallpaper(context, Intent.FLAG_GRANT_READ_URI_PERMISSION, sourceUri, 0)

        viewModel.resultEvents.value = SingleEvent(Unit)
    } catch (e: Exception) {
        // An exception from either the download or the apply step reports failure without a toast,
        // unlike the parallax path.
        viewModel.setAsResults.value = SingleEvent(SetWallpaperResult(false, false))
    }
}
