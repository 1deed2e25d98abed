/*
 * Downloads a parallax model, saves it through ParallaxStore.saver, and then checks whether the
 * active live wallpaper is this app's ParallaxWallpaperService.
 */
package app.setas

import android.app.Application
import android.text.TextUtils
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.kk.parallax3d.model.Parallax
import ui.viewmodel.SingleEvent
import app.parallax.ParallaxStore
import app.util.AppUtils

suspend fun ChargePackSetAsViewModel.setParallaxWallpaper(
    app: Application,
    data: Parallax
) {
    val model = downloadParallaxWallpaper(app, data)

    ParallaxStore.saver.save(app, model)

    var isCurrentWallpaper = false
    try {
        val currentWallpaperInfo = AppUtils.getCurrentWallpaperInfo(app)
        currentWallpaperInfo?.let {
            isCurrentWallpaper = TextUtils.equals(
                it.packageName,
                app.packageName
            ) && TextUtils.equals(it.serviceName, ParallaxWallpaperService::class.qualifiedName)
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }

    // A null wallpaper info or a caught error counts as no match. In that case the set-completed
    // event is emitted, whereas the gravity flow emits set-error at this point.
    if (isCurrentWallpaper) {
        notifySystemSet(true)
        mutableSetDone.value = SingleEvent(Unit)
    } else {
        mutableSetCompleted.value = SingleEvent(Unit)
    }
}
