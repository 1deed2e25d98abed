/*
 * Downloads the video, asks AppUtils to apply it, then checks that the active live wallpaper
 * really is this app's VideoWallpaperService. A match posts systemSet and setDone; otherwise,
 * including when the check throws, videoFailure is posted.
 */
package app.setas

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.tallatro.videowallpaper.VideoWallpaperService
import ui.viewmodel.SingleEvent

suspend fun setVideoWallpaperCoroutine(application: Application, videoPath: String, mainViewModel: ChargePackSetAsViewModel) {
    val uri = downloadVideoWallpaper(application, videoPath)
    app.util.AppUtils.applyVideoWallpaper(application, 1, uri, 0)
    val context: Context = application
    var set = false
    // Set only if this app's video wallpaper service is the active live wallpaper
    try {
        val info = app.util.AppUtils.getCurrentWallpaperInfo(context)
        if (info != null && TextUtils.equals(info.packageName, context.packageName)
                && TextUtils.equals(info.serviceName, VideoWallpaperService::class.qualifiedName)) {
            set = true
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    if (set) {
        mainViewModel.notifySystemSet(true)
        mainViewModel.mutableSetDone.value = SingleEvent(Unit)
    } else {
        mainViewModel.mutableVideoFailure.value = SingleEvent(Unit)
    }
}
