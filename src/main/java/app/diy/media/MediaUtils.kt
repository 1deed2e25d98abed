/*
 * Static media helpers that read one string column from a content query and write a bitmap to a
 * file as PNG, catching any exception and reporting failure through the return value.
 */
package app.diy.media

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

object MediaUtils {
    @JvmField
    val VIDEO_EXTENSIONS = hashSetOf("mp4")

    /**
     * The result is the first row's value of the column named by projection[0]; a null cursor, a
     * null value or any exception gives an empty string.
     */
    @JvmStatic
    fun queryColumnString(context: Context, contentUri: Uri, projection: Array<String>): String {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(contentUri, projection, null, null, null)
            if (cursor == null) {
                return ""
            }
            cursor.moveToFirst()
            val result = cursor.getString(cursor.getColumnIndex(projection[0])) ?: ""
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return ""
    }

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, outFile: File, quality: Int): Boolean {
        return try {
            // use closes the stream even if compress throws, and the Boolean returned is
            // compress's own result.
            FileOutputStream(outFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
