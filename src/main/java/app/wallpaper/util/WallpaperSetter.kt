/*
 * Sets an image file as the wallpaper. Both setters crop it to the screen ratio first on the
 * Default dispatcher, then stream the resulting file to WallpaperManager on the IO dispatcher and
 * return false on any exception. readImageSize and saveCroppedBitmap are the size and output steps
 * used by the cropper.
 */
package app.wallpaper.util

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import app.util2.FileTypeUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun readImageSize(path: String): Size {

    val options = BitmapFactory.Options()
    // With inJustDecodeBounds, only the dimensions are read and no pixel memory is allocated.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    var width = options.outWidth
    var height = options.outHeight

    try {
        val exif = ExifInterface(path)

        val rotation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // exchange width and height
        if (rotation == ExifInterface.ORIENTATION_ROTATE_90 ||
            rotation == ExifInterface.ORIENTATION_ROTATE_270
        ) {
            width = options.outHeight
            height = options.outWidth
        }

    } catch (e: IOException) {
        e.printStackTrace()
    }

    return Size(width, height)
}

/**
 * Writes to a fixed name in filesDir, so each crop overwrites the previous one; a "jpg" source
 * becomes "def_wallpaper.jpg".
 */
fun saveCroppedBitmap(context: Context, srcFile: File, croppedBitmap: Bitmap): File {
    val ext = FileTypeUtils.detectImageExtension(srcFile)
    val fileName =
        if ("def_wallpaper".endsWith(ext)) {
            "def_wallpaper"
        } else {
            "def_wallpaper.$ext"
        }

    // Only "png" keeps lossless PNG; every other extension is encoded as JPEG.
    val format =
        if ("png".equals(ext, ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG

    val dstFile = File(context.filesDir, fileName)
    val fos = FileOutputStream(dstFile)

    // Quality 100 is the highest setting; use closes the stream even if compress throws.
    fos.use { croppedBitmap.compress(format, 100, it) }
    return dstFile
}

/**
 * 将壁纸裁剪为屏幕比例后，按 flags 设置为系统壁纸
 */
suspend fun setWallpaperWithFlags(context: Context, file: File, flags: Int): Boolean =
    withContext(Dispatchers.IO) {
        try {
            // Cropping decodes the bitmap, which is CPU work, so it runs on Default while the
            // stream writing stays on IO.
            val dstFile = withContext(Dispatchers.Default) {
                CropWallpaperCoroutine(file, context).crop()
            }
            val fis = FileInputStream(dstFile)
            val wm = WallpaperManager.getInstance(context.applicationContext)
            // A null crop hint means the whole image is used, true allows backup, and flags
            // chooses which wallpaper or wallpapers to set.
            fis.use { wm.setStream(it, null, true, flags) }
            true
        } catch (e: Exception) {
            false
        }
    }

suspend fun setWallpaper(context: Context, file: File): Boolean =
    withContext(Dispatchers.IO) {
        try {
            val dstFile = withContext(Dispatchers.Default) {
                CropWallpaperCoroutine(file, context).crop()
            }
            val fis = FileInputStream(dstFile)
            val wm = WallpaperManager.getInstance(context.applicationContext)
            // Without flags, setStream applies the image using WallpaperManager's defaults.
            fis.use { wm.setStream(it) }
            true
        } catch (e: Exception) {
            false
        }
    }
