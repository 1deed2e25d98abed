/*
 * Decodes an image from a URI on the IO dispatcher and turns it into a parallax background bitmap,
 * filling erased areas with a colour resource. A URI that cannot be decoded yields null, and any
 * exception is reported before null is returned.
 */
package app.diy.parallax

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import compat.ColorUtils
import app.core.AppSetupHelper
import cool.wallpapers.themes.widget.icon.background.pack.R
import diy.decodeBitmapForUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParallaxViewModel.getDiyBackgroundResultBitmap(uri: Uri): Bitmap? {
    return withContext(Dispatchers.IO) {
        try {
            val bitmap = decodeBitmapForUri(uri) ?: return@withContext null
            val eraseColor = ColorUtils.getColor(getApplication<Application>(), R.color.diy_make_view_bg_erase_color)
            ParallaxBitmapMaker.toBackgroundBitmap(bitmap, eraseColor)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            null
        }
    }
}
