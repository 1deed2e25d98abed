/*
 * Renders each image layer to a temporary file on the IO dispatcher, points the matching layer
 * URLs of a cloned wallpaper at those files, and reorders the clone to follow the render order.
 * The view model's wallpaper is renumbered first. If anything throws, that renumbered wallpaper is
 * returned instead of the partly edited clone.
 */
package app.diy.parallax

import android.app.Application
import compat.ColorUtils
import app.core.AppSetupHelper
import app.diy.layer.DiyLayer
import app.diy.layer.ImageLayerItem
import app.diy.media.MediaUtils
import app.util3.AppUtils
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import cool.wallpapers.themes.widget.icon.background.pack.R
import diy.toUriString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParallaxViewModel.handleMakeLayerWallpaper(layers: List<DiyLayer>): DiyParallaxWallpaper {
    return withContext(Dispatchers.IO) {
        var wallpaper = normalizeLayerIndexes()
        val wallpaperNew = wallpaper.cloneWallpaper()
        try {
            val eraseColor = ColorUtils.getColor(getApplication<Application>(), R.color.diy_make_view_bitmap_erase_color)
            val bitmapUriStrs = mutableListOf<String>()
            layers.forEachIndexed { index, layer ->
                if (layer !is ImageLayerItem) return@forEachIndexed
                val bitmap = layer.render(ParallaxBitmapMaker, eraseColor)
                val file = AppUtils.createTempFile("img_${index}")
                // If a save fails, that layer keeps its old URL and is left out of the order list.
                // applyLayerOrder then drops it unless it is the first layer.
                if (MediaUtils.saveBitmap(bitmap, file, 90)) {
                    val fileUri = file.toUriString()
                    val oldUri = layer.uri.toString()
                    wallpaperNew.layers?.forEach {
                        if (it.url.equals(oldUri)) {
                            it.url = fileUri
                        }
                    }
                    bitmapUriStrs.add(fileUri)
                }
            }
            ParallaxViewModel.applyLayerOrder(wallpaperNew, bitmapUriStrs)
            wallpaper = wallpaperNew
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
        }
        return@withContext wallpaper
    }
}
