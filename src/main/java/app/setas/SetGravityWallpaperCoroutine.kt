/*
 * Downloads the gravity wallpaper elements and hands them to GravityWallpaperStore. It then checks
 * whether the system's current live wallpaper is this app's GravityWallpaperService.
 */
package app.setas

import android.app.Application
import android.text.TextUtils
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.wallpaper.data.model.GravityImage
import ui.viewmodel.SingleEvent
import app.gravity.GravityWallpaperStore
import app.util.AppUtils

suspend fun ChargePackSetAsViewModel.setGravityWallpaper(app: Application, data: GravityImage) {
    val elements = downloadGravityWallpaper(app,  data)

    GravityWallpaperStore.setElements(elements)

    // Success is reported only when both the package name and the service name match. A null
    // wallpaper info or any thrown error leaves the flag false, which emits the set-error event.
    var isCurrentWallpaper = false
    try {
        val currentWallpaperInfo = AppUtils.getCurrentWallpaperInfo(app)
        currentWallpaperInfo?.let {
            isCurrentWallpaper = TextUtils.equals(
                it.packageName,
                app.packageName
            ) && TextUtils.equals(it.serviceName, GravityWallpaperService::class.qualifiedName)
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }

    if (isCurrentWallpaper) {
        notifySystemSet(true)
        mutableSetDone.value = SingleEvent(Unit)
    } else {
        mutableSetError.value = SingleEvent(Unit)
    }
}
