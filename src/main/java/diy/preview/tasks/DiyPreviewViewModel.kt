/*
 * Holds the DIY wallpaper being previewed and saves it into the app's own storage and the DIY
 * resource store. Callers set currentWallpaper first, then call saveWallpaperToCache, which runs
 * on viewModelScope and rejects a null or empty wallpaper. For each wallpaper type it moves or
 * copies the media on the IO dispatcher, then inserts the result into DiyResources. The saving
 * LiveData and the isSaving flag track a save while it runs. savePreviewToCache is a separate
 * helper that copies one image into a cache directory.
 */
package diy.preview.tasks

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diy.resource.DiyResources
import app.diy.media.MediaUtils
import app.core.AppSetupHelper
import app.util.AppUtils
import app.diy.resource.deleteAllCropAndTempFile
import app.wallpaper.util.AppCoroutineScope
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import diy.copyUriToFile
import diy.getImageFileExtName
import diy.toUriString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class DiyPreviewViewModel : ViewModel() {
    /**
     * Set to true when a save starts and to false after the insert step. savingLD exposes the same
     * value read-only.
     */
    val saving = MutableLiveData<Boolean>()
    var currentWallpaper: DiyWallpaper? = null
    val savingLD: LiveData<Boolean> get() = saving
    /**
     * Blocks re-entry: a second save that starts while one is running returns without calling its
     * callback.
     */
    private var isSaving = false
    override fun onCleared() {
        isSaving = false
    }

    /**
     * Keeps the source's image extension, so a PNG source becomes preview.png. copyTo is called
     * without overwrite, so it throws if that file already exists in cacheDir.
     */
    suspend fun savePreviewToCache(
        cacheDir: File,
        sourcePath: String,
    ) = run {
        val path = AppUtils.getUrlPath(sourcePath)
        val source = File(path)
        val sourceExt = getImageFileExtName(path)
        val targetFile = File(
            cacheDir,
            "preview.$sourceExt"
        )
        source.copyTo(targetFile)
        targetFile.toUriString()
    }

    /**
     * saveResult runs on the main thread. It gets false for a null or empty wallpaper, otherwise
     * whether the insert reported a positive count. It is never called when a save is already
     * running.
     */
    fun saveWallpaperToCache(saveResult: (isSuccess: Boolean) -> Unit) {
        viewModelScope.launch {
            val wallpaper = currentWallpaper
            if (wallpaper == null) {
                saveResult.invoke(false)
                return@launch
            }
            if (wallpaper.isEmpty()) {
                saveResult.invoke(false)
                return@launch
            }
            // This check comes after the null and empty checks, so those cases still get a false
            // callback.
            if (isSaving) {
                return@launch
            }
            saving.value = true
            isSaving = true
            // Each branch yields a relocated copy, or the original wallpaper if relocation fails,
            // so the insert always gets a wallpaper.
            val newWallpaper = when (wallpaper) {
                is DiyParallaxWallpaper -> withContext(Dispatchers.IO) {
                    PreSaveParallaxWallpaperCoroutine(wallpaper)()
                }
                is DiyVideoWallpaper -> withContext(Dispatchers.IO) {
                    try {
                        // Work on a clone, so the original keeps its paths if a later step throws.
                        val newDiy = wallpaper.cloneVideoWallpaper()
                        val videoPath = AppUtils.getUrlPath(newDiy.videoUrl)
                        val videoUri = newDiy.contentUri?.toUri()

                        val context = WallpaperApplication.context()
                        var bitmap: Bitmap? = null
                        if (videoUri != null) {
                            val retriever = MediaMetadataRetriever()
                            try {
                                retriever.setDataSource(context, videoUri)
                                // A failure here only leaves bitmap null, so the clone keeps its
                                // cloned imgUrl.
                                bitmap = retriever.frameAtTime
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                // Runs even when setDataSource throws, so the retriever is always
                                // released.
                                retriever.release()
                            }
                        }

                        val videoSubDir = app.util3.AppUtils.createMediaDir(2)
                        if (bitmap != null) {
                            val videoPreviewFile = File(
                                videoSubDir, "preview.jpg"
                            )
                            // imgUrl points at the new thumbnail only when saveBitmap reports
                            // success.
                            if (MediaUtils.saveBitmap(
                                    bitmap,
                                    videoPreviewFile,
                                    100
                                )
                            ) {
                                newDiy.imgUrl = videoPreviewFile.toUriString()
                            }
                        }

                        val videoFile = File(
                            videoSubDir,
                            "video.mp4"
                        )
                        try {
                            // Above Android 9 the video is read through its content URI instead of the file path
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                if (videoUri != null) {
                                    copyUriToFile(
                                        WallpaperApplication.context(),
                                        videoUri,
                                        videoFile
                                    )
                                }
                            } else {
                                // No overwrite here, so an existing video.mp4 makes this throw,
                                // and the catch below returns the original wallpaper.
                                File(videoPath).copyTo(videoFile)
                            }
                        } catch (e: Exception) {
                            AppSetupHelper.reportException(e)
                            return@withContext wallpaper
                        }
                        // videoUrl and folderPath switch to the new directory once the copy step
                        // has not thrown.
                        newDiy.videoUrl = videoFile.toUriString()
                        newDiy.folderPath = videoSubDir.absolutePath
                        return@withContext newDiy
                    } catch (e: Exception) {
                        AppSetupHelper.reportException(e)
                    }
                    return@withContext wallpaper
                }

                is DiyGravityWallpaper -> withContext(Dispatchers.IO) {
                    PreSaveGravityWallpaperCoroutine(wallpaper, this@DiyPreviewViewModel)()
                }

                else -> withContext(Dispatchers.IO) {
                    try {
                        // Other wallpaper types have a single image. It is moved into the
                        // diy/photo subdirectory under a new name, img_<current millis>.jpg.
                        val newDiy = wallpaper.cloneWallpaper()
                        val tempPath = AppUtils.getUrlPath(newDiy.imgUrl)
                        val oldFile = File(tempPath)
                        val outputDir = app.util3.AppUtils.getFilesSubdir(
                            "diy/photo"
                        )
                        val newName = "img_${System.currentTimeMillis()}.jpg"
                        val newFile = File(outputDir, newName)
                        // A move, falling back to a copy if the rename fails. diyTime is always
                        // updated.
                        if (oldFile.renameTo(newFile)) {
                            newDiy.imgUrl = Uri.fromFile(newFile).toString()
                        } else {
                            // renameTo can fail, for example across file systems. The copy then
                            // overwrites any same-named target, and the old file stays in place.
                            oldFile.copyTo(newFile, true)
                            newDiy.imgUrl = Uri.fromFile(newFile).toString()
                        }
                        newDiy.diyTime =
                            System.currentTimeMillis()
                        return@withContext newDiy
                    } catch (e: Exception) {
                        AppSetupHelper.reportException(e)
                    }
                    return@withContext wallpaper
                }
            }
            // Any count above zero counts as success.
            val result = DiyResources.insert(
                1,
                newWallpaper
            ) > 0
            if (result) {
                // Temporary and crop files are cleared only after a successful insert. This runs
                // without being awaited, so the callback below does not wait for the deletion.
                AppCoroutineScope.launch {
                    deleteAllCropAndTempFile()
                }
            }
            // Replaced even when the insert fails, so a retry starts from the relocated copy.
            currentWallpaper = newWallpaper
            saving.value = false
            isSaving = false
            saveResult.invoke(result)
        }
    }
}
