/*
 * Reads a video's rotation from its metadata, returning 0 when the key is absent or empty, is not
 * an integer, or the data source cannot be opened.
 */
package app.diy.media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

suspend fun getVideoRotation(context: Context, uri: Uri?): Int {
    return try {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, uri)
        val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        if (rotation.isNullOrEmpty()) 0 else rotation.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}
