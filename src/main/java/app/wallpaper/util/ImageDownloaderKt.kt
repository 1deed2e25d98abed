/*
 * Suspending helpers that fetch an image by URL string or by Uri through Glide and return a
 * Bitmap, or null on any failure. Each one switches to the IO dispatcher because submit().get()
 * blocks the calling thread until Glide finishes.
 */
package app.wallpaper.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadAsBitmap(url: String, context: Context): Bitmap? {
    return withContext(Dispatchers.IO) {
        try {
            // skipMemoryCache stops Glide from using its in-memory cache for this request.
            return@withContext Glide.with(context)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .submit()
                .get()
        } catch (e: Exception) {
            return@withContext null
        }
    }
}

suspend fun downloadAsBitmap(context: Context, uri: Uri): Bitmap? {
    return withContext(Dispatchers.IO) {
        try {
            return@withContext Glide.with(context)
                .asBitmap()
                .load(uri)
                .skipMemoryCache(true)
                .submit()
                .get()
        } catch (e: Exception) {
            return@withContext null
        }
    }
}
