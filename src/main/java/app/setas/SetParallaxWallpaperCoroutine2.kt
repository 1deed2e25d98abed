/*
 * Copies every layer of a 3D wallpaper into the app cache, points each layer at its local file,
 * and saves the rebuilt Parallax through ParallaxStore. Downloads start as async children of the
 * receiver scope, so they run concurrently while the element list is built in source order. Saving
 * waits until all of them finish.
 */
package app.setas

import app.analytics.AnalyticsEvents.extractFileNameFromUrl
import android.content.Context
import app.parallax.ParallaxStore
import ui.viewmodel.SingleEvent
import com.kk.parallax3d.model.Element
import com.kk.parallax3d.model.Parallax
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 设置3D壁纸
 *
 * 为每个图层在缓存目录中确定本地文件并并发下载，图层地址替换为本地文件URI；
 * 全部下载完成后保存 Parallax 配置并发送事件，出错时发送失败结果（显示提示）。
 */
suspend fun CoroutineScope.setParallaxWallpaper(
    context: Context,
    wallpaper: ParallaxWallpaper,
    viewModel: WallpaperSetAsViewModel,
) {
    try {
        val applicationContext = context.applicationContext
        // Sized to the layer count; elements are appended in the same order as the source layers,
        // so each keeps its tx/ty offsets.
        val newElements = ArrayList<Element>(wallpaper.parallax.elements.size)
        val cacheDir = applicationContext.cacheDir
        val downloadTasks = mutableListOf<Deferred<Unit>>()

        wallpaper.parallax.elements.forEach { element ->
            val fileName = extractFileNameFromUrl(element.url)
            // Two layers whose URLs end in the same file name map to the same cache file.
            val file = File(cacheDir, fileName)
            downloadTasks.add(async {
                viewModel.downloadWallpaperFile(element.url, context, file)
            })
            newElements.add(Element(file.toURI().toString(), element.tx, element.ty))
        }
        
        // awaitAll rethrows the first download failure, which is then handled by the catch below.
        downloadTasks.awaitAll()
        
        val parallax = Parallax(
            wallpaper.parallax.bgColor,
            newElements
        )
        ParallaxStore.saver.save(applicationContext, parallax)
        
        viewModel.errorEvents.value = SingleEvent(Unit)
    } catch (e: Exception) {
        viewModel.setAsResults.value = SingleEvent(SetWallpaperResult(false, true))
    }
}
