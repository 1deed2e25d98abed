package app.diy.parallax

import android.graphics.Bitmap

/**
 * Makes the bitmaps a parallax wallpaper stores: a picture centre-cropped onto a backgroundSize
 * canvas erased to eraseColor.
 */
object ParallaxBitmapMaker {

    fun toBackgroundBitmap(bitmap: Bitmap, eraseColor: Int): Bitmap {
        return createBackgroundBitmap(backgroundSize, bitmap, eraseColor)
    }
}
