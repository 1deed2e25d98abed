/*
 * Copies a chosen background image to a local file and passes that file's URI to callback. It
 * passes null if the URL is empty or any step fails. The file sits in diy/temp and is named from
 * the URL, so an existing copy is reused without downloading.
 */
package app.diy.choose

import android.content.Context
import android.net.Uri
import app.analytics.AnalyticsEvents.extractFileNameFromUrl
import app.util3.AppUtils
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.diy.ImageItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DiyChoseViewModel.saveChoseBgImage(
  context: Context,
  imageItem: ImageItem,
  callback: (Uri?) -> Unit
) {
  val url = imageItem.imgUrl
  if (url.isEmpty()) {
    callback(null)
    return
  }
  try {
    val newFileName = extractFileNameFromUrl(url)
    val targetFile = File(
      AppUtils.getFilesSubdir("diy/temp"),
      newFileName
    )
    val uri = Uri.fromFile(targetFile)
    if (targetFile.exists()) {
      callback(uri)
      return
    }
    var success = false
    // Glide's blocking submit().get() runs on the IO dispatcher; any error there only leaves
    // success false.
    withContext(Dispatchers.IO) {
      try {
        val file = Glide.with(context)
          .asFile()
          .skipMemoryCache(true)
          .load(url)
          .submit()
          .get()
        file.copyTo(targetFile)
        success = true
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    if (success) {
      callback(uri)
    } else {
      callback(null)
    }
  } catch (e: Exception) {
    e.printStackTrace()
    callback(null)
  }
}
