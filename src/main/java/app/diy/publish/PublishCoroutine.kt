/*
 * Uploads the view model's current DIY wallpaper and then publishes it by its resource key,
 * reporting progress through _isLoading and the outcome through _uploadSuccess. The wallpaper's
 * runtime type chooses the upload path: video, parallax and gravity uploads run on Dispatchers.IO,
 * and any other type goes to uploadStaticWallpaper. Every exit, including a thrown error, posts
 * loading false together with a success flag.
 */
package app.diy.publish

import app.core.AppSetupHelper
import app.wallpaper.util.joinWithSeparator
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiyPublishViewModel.publish(
        name: String, tags: LinkedHashSet<String>
    ) {
        _isLoading.postValue(true)
        // With no current wallpaper nothing is uploaded, and the call reports failure at once.
        val wallpaper = currentWallpaper ?: run {
            _isLoading.postValue(false)
            _uploadSuccess.postValue(false)
            return
        }
        try {
            val data = DiyReqUpload().apply {
                type = wallpaper.type
                this.name = name
                // The category falls back to an empty string when nothing is selected.
                category = getSelectedItem()?.text.orEmpty()
                this.tags = tags.joinWithSeparator(",")
            }
            val uploadResult =
                when (wallpaper) {
                    is DiyVideoWallpaper -> {
                        withContext(Dispatchers.IO) {
                            uploadVideoWallpaper(wallpaper, data)
                        }
                    }
                    is DiyParallaxWallpaper -> {
                        withContext(Dispatchers.IO) {
                            uploadParallaxWallpaper(wallpaper, data)
                        }
                    }
                    is DiyGravityWallpaper -> {
                        withContext(Dispatchers.IO) {
                            uploadGravityWallpaper(wallpaper, data)
                        }
                    }
                    else -> {
                        uploadStaticWallpaper(wallpaper, data)
                    }
                }
            val resourceKey = uploadResult?.resourceKey.orEmpty()
            // A missing upload result and an empty resource key both count as failure, so
            // diyPublish is never called without a key.
            if (uploadResult == null || resourceKey.isEmpty()) {
                _isLoading.postValue(false)
                _uploadSuccess.postValue(false)
                return
            }
            val result = repository.diyPublish(resourceKey, true)
            // Resources for the new key are loaded only when the publish call returns true.
            if (result) {
                loadResources(resourceKey)
            }
            _isLoading.postValue(false)
            _uploadSuccess.postValue(result)
        } catch (e: Throwable) {
            AppSetupHelper.reportException(e)
            _isLoading.postValue(false)
            _uploadSuccess.postValue(false)
        }
    }
