/*
 * Crops an image file to the screen's aspect ratio around its center and saves the result through
 * saveCroppedBitmap. It gets the image's orientation-corrected size from readImageSize, compares
 * that ratio with DisplayUtils' screen ratio, and returns the original file when the two are close
 * or when any step throws.
 */
package app.wallpaper.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.util2.DisplayUtils
import java.io.File
import kotlin.math.abs

class CropWallpaperCoroutine(private val imageFile: File, private val context: Context) {

    fun crop(): File {
        try {
            val absolutePath = imageFile.absolutePath

            val imageSize = readImageSize(absolutePath)

            val originalWidth = imageSize.width
            val originalHeight = imageSize.height

            val imageRatio = originalWidth.toFloat() / originalHeight
            val screenRatio = DisplayUtils.getScreenRatio(context)

            // With an image ratio of 0.5 and a screen ratio of 0.48, diff is 0.96 and scaleDiff is
            // 0.04, so the image is returned uncropped.
            val diff = screenRatio / imageRatio
            val scaleDiff = 1 - diff
            if (abs(scaleDiff) < 0.1) {
                // a small difference can be ignored
                return imageFile
            }

            val croppedWidth: Int
            val croppedHeight: Int
            // A 2000x1000 image (ratio 2.0) on a 0.5 screen takes the first branch: it keeps
            // height 1000 and gets width 500, so startX below is 750 and startY is 0.
            if (imageRatio > screenRatio) {
                croppedHeight = originalHeight
                croppedWidth = (croppedHeight * screenRatio).toInt()
            } else {
                croppedWidth = originalWidth
                croppedHeight = (croppedWidth / screenRatio).toInt()
            }

            // crop around the center of the image
            val startX = (originalWidth - croppedWidth) / 2
            val startY = (originalHeight - croppedHeight) / 2

            // The pixels are decoded only after the early return, so images close to the screen
            // ratio never load a full bitmap.
            val originalBitmap = BitmapFactory.decodeFile(absolutePath)

            val croppedBitmap = Bitmap.createBitmap(
                originalBitmap, startX, startY, croppedWidth, croppedHeight
            )

            return saveCroppedBitmap(context, imageFile, croppedBitmap)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only after an exception, so callers get the source file back on failure.
        return this.imageFile
    }
}
