package app.diy.choose

import android.net.Uri
import app.diy.media.queryColumnString
import app.util.showToast
import app.util3.AppUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import diy.dataColumns
import diy.verifyImageFile

/**
 * Resolves the picked image's file path and validates it before cropping into a newly created crop
 * uri.
 */
internal suspend fun DiyChoseBgActivity.onChoseAlbumResult(resultUri: Uri) {
  val path = queryColumnString(appContext, resultUri, dataColumns)

  // Validation messages are posted to the UI thread. On failure, nothing is launched.
  if (!verifyImageFile(appContext, path) { message ->
      runOnUiThread {
        showToast(this@onChoseAlbumResult, message)
      }
    }) {
    return
  }

  val cropFileUri = AppUtils.createCropUri()
  // The picked uri is the source and the new crop uri the destination. No config or mask is given.
  cropLauncher tryLaunch CropActivity.factory.createIntent(
    context = this,
    source = source,
    next = getString(R.string.next),
    srcUri = resultUri,
    dstUri = cropFileUri,
    config = null,
    maskPath = null
  )
}
