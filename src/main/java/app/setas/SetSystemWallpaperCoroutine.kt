/*
 * Downloads the image at url, applies it as the home-screen wallpaper, marks the view model as set
 * and posts setDone.
 */
package app.setas

import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import app.wallpaper.util.setWallpaperWithFlags
import ui.viewmodel.SingleEvent

suspend fun setSystemWallpaperCoroutine(url: String, context: Context, mainViewModel: ChargePackSetAsViewModel) {
    val file = download(url, context)

    // FLAG_SYSTEM needs API 24 or later; older versions use the plain setter, which cannot pick a
    // target screen.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        setWallpaperWithFlags(context, file, WallpaperManager.FLAG_SYSTEM)
    } else {
        app.wallpaper.util.setWallpaper(context, file)
    }
    mainViewModel.notifySystemSet(true)
    mainViewModel.mutableSetDone.value = SingleEvent(Unit)
}
