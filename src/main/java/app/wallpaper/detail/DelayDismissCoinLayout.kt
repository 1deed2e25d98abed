/*
 * After a 200 ms delay, sets the view model's coins dialog flag to false through the activity's
 * runIfNotFinishing.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import kotlinx.coroutines.delay

suspend fun delayDismissCoinLayout(activity: WallpaperDetailActivity) {
    delay(200L)
    activity.runIfNotFinishing { activity.wallpaperViewModel.mutableCoinsDialog.value = false }
}
