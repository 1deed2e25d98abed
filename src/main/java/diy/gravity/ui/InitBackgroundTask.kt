/*
 * Builds the wallpaper background from the activity's input URI. It decodes the image and composes
 * a same-sized background bitmap with the erase colour, then shows it. It then saves the bitmap at
 * quality 90 to a temp file on the IO dispatcher and stores that file's URI in the wallpaper.
 */
package diy.gravity.ui

import app.analytics.AnalyticsEvents
import compat.ColorUtils
import app.diy.media.MediaUtils
import app.util3.AppUtils
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import android.util.Size
import app.diy.parallax.createBackgroundBitmap
import diy.decodeBitmapForUri
import diy.toUriString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitBackgroundTask(private val activity: DiyGravityActivity) {
    suspend fun run() {
        // Without an input URI the task returns before anything is shown, including the loading
        // dialog.
        val uri = activity.inputUri ?: return
        activity.showLoading()
        val bgColor = ColorUtils.getColor(activity.appContext,
            R.color.diy_gravity_bg_erase_color)

        val mBgBitmap = decodeBitmapForUri(uri)?.let { createBackgroundBitmap(Size(it.width, it.height), it, bgColor) }
        activity.binding.image.setImageBitmap(mBgBitmap)
        // The dialog is dismissed before the null check, so a failed decode does not leave it on
        // screen.
        activity.loadingDialog?.let { AnalyticsEvents.dismissDialogSafely(it) }

        if (mBgBitmap == null) {
            return
        }

        val file = AppUtils.createTempFile("img_")
        withContext(Dispatchers.IO) {
            MediaUtils.saveBitmap(mBgBitmap, file, 90)
        }
        val uriStr = file.toUriString()
        activity.viewModel.apply {
            // The background colour is fixed to black once a saved image backs the wallpaper.
            wallpaper.bgColor = "#000000"
            wallpaper.imgUrl = uriStr
        }
    }
}
