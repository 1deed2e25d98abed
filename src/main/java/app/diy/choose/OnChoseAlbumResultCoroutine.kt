/*
 * Handles a photo picked from the album. It resolves the file path through MediaUtils, checks it
 * with verifyImageFile, then launches CropActivity with a new crop output URI.
 */
package app.diy.choose

import android.net.Uri
import app.diy.media.MediaUtils
import app.util.showToast
import app.util3.AppUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import diy.dataColumns
import diy.verifyImageFile

internal suspend fun DiyChoseBgActivity.onChoseAlbumResult(resultUri: Uri) {
  val path = MediaUtils.queryColumnString(appContext, resultUri, dataColumns)

  // The toast goes through runOnUiThread, so it shows on the main thread whichever thread reports
  // the message; a failed check launches nothing.
  if (!appContext.verifyImageFile(path) { message ->
      runOnUiThread {
        showToast(this@onChoseAlbumResult, message)
      }
    }) {
    return
  }

  val cropFileUri = AppUtils.createCropUri()
  // No maximum output width or height is passed.
  cropLauncher.tryLaunch(CropActivity.createIntent(
    context = this,
    source = source,
    actionText = getString(R.string.next),
    inUri = resultUri,
    outputUri = cropFileUri,
    outputMaxWidth = null,
    outputMaxHeight = null
  ))
}
