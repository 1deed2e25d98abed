/*
 * Copies a parallax wallpaper's preview image and layer images into a new media directory and
 * points the clone's URLs at those copies. The preview goes to preview.<ext>, the layers go to
 * layers/layer_N.<ext>, and folderPath is set last. On any exception it reports the error and
 * returns the original cParallaxWallpaper.
 */
package diy.preview.tasks

import app.core.AppSetupHelper
import app.util.AppUtils
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.ParallaxLayer
import diy.getImageFileExtName
import diy.toUriString
import java.io.File

/***
 * 将壁纸的数据持久化到本地
 * 创建壁纸文件夹，将图片拷贝到该文件夹
 * 并更新为本地的文件地址
 */
class PreSaveParallaxWallpaperCoroutine(
    private val cParallaxWallpaper: DiyParallaxWallpaper
) {
    suspend operator fun invoke(): DiyParallaxWallpaper {
        try {
            val wallpaper = cParallaxWallpaper.cloneWallpaper()
            val targetDir = app.util3.AppUtils.createMediaDir(3)
            val imgUrl = wallpaper.imgUrl
            // A null imgUrl leaves the preview URL unchanged and skips the copy.
            if (imgUrl != null) {
                val imgUrl0 = AppUtils.getUrlPath(imgUrl)
                val inputFile = File(imgUrl0)
                val fileName = getImageFileExtName(imgUrl0)
                val targetFile = File(targetDir, "preview.$fileName")
                inputFile.copyTo(targetFile)
                wallpaper.imgUrl = targetFile.toUriString()
            }
            val layerFolder = File(targetDir, "layers")
            if (!layerFolder.exists() || !layerFolder.isDirectory) {
                layerFolder.mkdirs()
            }
            var counter = 0
            wallpaper.layers.forEach { layer: ParallaxLayer ->
                val fullId = counter++
                val zipPath = AppUtils.getUrlPath(layer.url)
                if (zipPath.isNotEmpty()) {
                    val inputFile = File(zipPath)
                    val fileName = getImageFileExtName(zipPath)
                    // Names are one-based: fullId 0 becomes layer_1, so three layers give layer_1
                    // to layer_3. A layer skipped for an empty path still uses up its number.
                    val targetFile = File(layerFolder, "layer_${fullId + 1}.${fileName}")
                    inputFile.copyTo(targetFile)
                    layer.url = targetFile.toUriString()
                }
            }
            wallpaper.folderPath = targetDir.absolutePath
            return wallpaper
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
        }
        return cParallaxWallpaper
    }
}
