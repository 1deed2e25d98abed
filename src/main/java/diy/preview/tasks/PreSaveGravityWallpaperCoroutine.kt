/*
 * Copies a gravity wallpaper's images into a new media directory and points the copy's URLs at
 * those local files. It works on cloneWallpaper's result in a fixed order: first the thumbnail
 * through the view model, then the background image, then each element, and last it records the
 * directory as folderPath. On any exception it prints and reports the error, then returns the
 * cWallpaper object it was given.
 */
package diy.preview.tasks

import app.core.AppSetupHelper
import app.util.AppUtils
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.GravityElement
import diy.getImageFileExtName
import diy.toUriString
import java.io.File

/***
 * 将壁纸的数据持久化到本地
 * 创建壁纸文件夹，将图片拷贝到该文件夹
 * 并更新为本地的文件地址
 */
class PreSaveGravityWallpaperCoroutine(
    private val cWallpaper: DiyGravityWallpaper,
    private val cViewModel: DiyPreviewViewModel
) {

    suspend operator fun invoke(): DiyGravityWallpaper {
        try {
            val copy = cWallpaper.cloneWallpaper()
            val targetDir = app.util3.AppUtils.createMediaDir(4)

            val originalUrl = copy.imgUrl
            val originalThumbUrl = copy.thumbUrl

            //different cases
            if(originalThumbUrl.isNotEmpty()){
                /// handle original thumb url first
                val thumbUrl = originalThumbUrl
                val targetFilePath = cViewModel.savePreviewToCache(targetDir, thumbUrl)
                copy.thumbUrl = targetFilePath
            }else{
                //generate thumbUrl from imgUrl
                if (!originalUrl.isNullOrEmpty()) {
                    val imageUrl = originalUrl
                    val targetFilePath = cViewModel.savePreviewToCache(targetDir, imageUrl)
                    copy.thumbUrl = targetFilePath
                }
            }
            //then handle original 'back ground' url

            val imgUrl = AppUtils.getUrlPath(originalUrl)
            // An empty path from getUrlPath skips the background copy and leaves imgUrl as it was.
            if (imgUrl.isNotEmpty()) {
            val inputFile = File(imgUrl)
            val fileName = getImageFileExtName(imgUrl)
            val targetFile = File(targetDir, "background.$fileName")
            // copyTo throws if background.<ext> already exists in targetDir, and the exception
            // sends control to the catch.
            inputFile.copyTo(targetFile)
            copy.imgUrl = targetFile.toUriString()
            }

            //final thing here: copy the file of each element
            //into the elements folder
            //and update its url

            val elementFolder = File(targetDir, "elements")
            if (!elementFolder.exists() || !elementFolder.isDirectory) {
                elementFolder.mkdirs()
            }

            // The counter advances for every element, including ones skipped for an empty path.
            // With elements A, B (empty path) and C, the files written are gravity_0 and
            // gravity_2.
            var counter = 0
            copy.elements.forEach { element: GravityElement ->
                val fullId = counter++
                val zipPath = AppUtils.getUrlPath(element.url)
                if(zipPath.isNotEmpty()){
                    val inputGravityFile = File(zipPath)
                    val fileExtName = getImageFileExtName(zipPath)
                    val targetGravityFile = File(elementFolder, "gravity_$fullId.$fileExtName")
                    inputGravityFile.copyTo(targetGravityFile)
                    element.url = targetGravityFile.toUriString()
                }
            }
            copy.folderPath = targetDir.absolutePath

            return copy
        } catch (e: Exception) {
            e.printStackTrace()
            AppSetupHelper.reportException(e)
        }
        return cWallpaper
    }
}
