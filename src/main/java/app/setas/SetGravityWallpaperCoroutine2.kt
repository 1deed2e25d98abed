/*
 * Downloads a gravity wallpaper's background and element images into the app cache in parallel,
 * builds BoxElements that point at the local file URIs, hands them to GravityWallpaperStore and
 * then signals through loadingEvents.
 */
package app.setas

import app.analytics.AnalyticsEvents.extractFileNameFromUrl
import android.content.Context
import app.gravity.GravityWallpaperStore
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.Element
import com.tallatro.wallpaper.data.model.GravityWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.viewmodel.SingleEvent
import java.io.File

suspend fun WallpaperSetAsViewModel.setGravityWallpaper(
    context: Context,
    wallpaper: GravityWallpaper
) {
    // The downloads are launched as children of this block's scope, so withContext returns only
    // after all of them finish, and a failed download cancels the rest and throws here.
    val boxElements = withContext(Dispatchers.IO) {
        val fileDir = context.applicationContext.getCacheDir()
        wallpaper.gravityImage.run {
            val tasks = mutableListOf<Job>()
            val bgFile = File(
                fileDir,
                extractFileNameFromUrl(bgUrl)
            )
            tasks += launch { downloadWallpaperFile(bgUrl, context, bgFile) }
            // This shadows the remote bgUrl with the local file URI, while the download above
            // already captured the remote one.
            val bgUrl = bgFile.toURI().toString()
            // Each element is downloaded into the cache and referenced by its local file URI
            val elems = elements.map {
                val itemFile = File(
                    fileDir,
                    extractFileNameFromUrl(it.url)
                )
                tasks += launch { downloadWallpaperFile(it.url, context, itemFile) }
                Element(itemFile.toURI().toString(), it.density, it.shape)
            }
            BoxElements(bgColor, bgUrl, elems)
        }
    }
    GravityWallpaperStore.setElements(boxElements)
    // Emitted only after the store holds the new elements.
    loadingEvents.value = SingleEvent(Unit)
}
