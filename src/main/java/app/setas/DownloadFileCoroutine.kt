/*
 * Fetches a URL as a file through Glide without the memory cache; the future goes into futures,
 * and any exception yields null.
 */
package app.setas

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

suspend fun WallpaperSetAsViewModel.downloadFile(context: Context, url: String): File? {
    return try {
        val future = Glide.with(context).asFile().load(url).skipMemoryCache(true).submit()
        futures.add(future)
        future.get()
    } catch (e: Exception) {
        null
    }
}
