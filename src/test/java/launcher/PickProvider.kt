package launcher

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * The gallery's side of a pick, as the launcher answers it: serves a file of this machine under a
 * content:// Uri, with the columns apps read of a picked item (id, path, display name, size, type).
 */
class PickProvider : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val file = file(uri)
        val values = mapOf(
            MediaStore.MediaColumns._ID to 1L,
            MediaStore.MediaColumns.DATA to file.path,
            OpenableColumns.DISPLAY_NAME to file.name,
            OpenableColumns.SIZE to file.length(),
            MediaStore.MediaColumns.MIME_TYPE to type(file),
        )
        // With no projection, every column of values is returned in the map's insertion order. A
        // requested column the map lacks gets null in the row; for example, ["_size", "x"] gives
        // file.length() and null.
        val columns = projection ?: values.keys.toTypedArray()
        return MatrixCursor(columns).apply { addRow(columns.map { values[it] }) }
    }

    override fun getType(uri: Uri) = type(file(uri))

    /**
     * The mode is ignored, so the file always opens read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    private fun file(uri: Uri) = File(uri.path!!)

    /**
     * Extensions match case-insensitively, so "a.JPEG" gives image/jpeg. Any other or missing
     * extension, such as "a.bmp", is reported as image/png.
     */
    private fun type(file: File) = when (file.extension.lowercase()) {
        "mp4" -> "video/mp4"
        "jpg", "jpeg" -> "image/jpeg"
        "gif" -> "image/gif"
        "webp" -> "image/webp"
        else -> "image/png"
    }

    companion object {
        const val AUTHORITY = "launcher.pick"

        fun uri(file: File): Uri = Uri.Builder().scheme("content").authority(AUTHORITY).path(file.absolutePath).build()
    }
}
