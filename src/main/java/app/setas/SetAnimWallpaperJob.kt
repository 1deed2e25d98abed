/*
 * Sets an animated wallpaper for WallpaperSetAsViewModel. It loads the Lottie composition from the
 * wallpaper's zip URL on the IO dispatcher and, if that yields a composition, stores the config
 * and posts a success event; otherwise it posts a failed SetWallpaperResult.
 */
package app.setas

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import anim.wallpaper.settings.AnimWallpaperStore
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.toAnimWallpaperConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.viewmodel.SingleEvent

class SetAnimWallpaperJob(private val wallpaper: AnimWallpaper,
                          private val viewModel: WallpaperSetAsViewModel,
                          private val context: Context) {

    suspend fun run() {
        val animWallpaper = wallpaper.animImage
        // Load the wallpaper zip off the main thread
        val futureValue = withContext(Dispatchers.IO) {
            LottieCompositionFactory.fromUrlSync(context, animWallpaper.wallpaperZip)
        }
        // fromUrlSync reports failure through the result's exception rather than by throwing, so a
        // null value is the failure case.
        if (futureValue.value != null) {
            AnimWallpaperStore.setAsAnimWallpaper(wallpaper.animImage.toAnimWallpaperConfig())
            viewModel.successEvents.value = SingleEvent(Unit)
        } else {
            // Failure is posted on setAsResults and not on successEvents.
            viewModel.setAsResults.value = SingleEvent(SetWallpaperResult(false, true))
        }
    }
}
