/*
 * Builds the background layer from the activity's image URI. The bitmap is decoded off the main
 * thread and saved to a temp file whose URI becomes the layer URL, then it is shown in the image
 * view with neutral power. Without a URI, or when no bitmap comes back, the user is sent back to
 * photo loading instead.
 */
package app.diy.parallax

import android.graphics.Bitmap
import app.diy.media.MediaUtils
import app.util3.AppUtils
import app.analytics.AnalyticsEvents.dismissDialogSafely
import com.tallatro.wallpaper.data.model.diy.ParallaxLayer
import com.tallatro.wallpaper.data.model.diy.ParallaxPower
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import diy.toUriString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initBackgroundView(activity: DiyParallaxActivity) {
        val uri = activity.imageUri
        // No loading dialog has been shown on this path, so returning early skips the dismiss at
        // the end.
        if (uri == null) {
            activity.loadPhoto()
            return
        }

        activity.showLoading()
        val bitmap: Bitmap? = withContext(Dispatchers.IO) { activity.viewModel.getDiyBackgroundResultBitmap(uri) }

        if (bitmap == null) {
            activity.loadPhoto()
        } else {
            val power = ParallaxPower().apply {
                powerX = 50.toPowerValue()
                powerY = 50.toPowerValue()
            }

            withContext(Dispatchers.IO) {
                val newFile = AppUtils.createTempFile("bg_layer_")
                MediaUtils.saveBitmap(bitmap, newFile, 70)

                val uriStr = newFile.toUriString()
                // Entries with the same URL are removed first, so the list holds one entry for
                // this file.
                activity.viewModel.wallpaper.layers = activity.viewModel.wallpaper.layers.toMutableList().apply {
                    removeAll { it.url == uriStr }
                    add(ParallaxLayer().apply {
                        index = -1
                        url = uriStr
                        this.power = power
                    })
                }
            }

            activity.binding.imageView.setImageBitmap(bitmap)
            activity.showPower(power)
        }
        activity.loadingDialog?.let { dismissDialogSafely(it) }
    }
