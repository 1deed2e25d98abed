/*
 * Handles an image picked from the album. It resolves a file path from the content URI, checks
 * that path as an image file and stops if the check fails, showing the error as a toast on the UI
 * thread. When the check passes, it prepares a new crop output URI and launches
 * CropPictureActivity.
 */
package ui.user.picture

import android.content.Intent
import android.net.Uri
import app.util3.AppUtils.createCropUri
import app.diy.media.MediaUtils
import app.memory.MemoryCache as ExtraStore
import app.util.AppUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.diy.crop.CropPictureActivity
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge
import diy.dataColumns
import diy.verifyImageFile

suspend fun UserPictureBridge.onChoseAlbumResult(uri: Uri) {
    val t = activity
    val context = t.applicationContext
    val filePath = MediaUtils.queryColumnString(context, uri, dataColumns)
    val verified = context.verifyImageFile(filePath) { errorMsg ->
        activity.runOnUiThread { AppUtils.showToast(activity, errorMsg) }
    }
    if (!verified) return
    val inUri = uri
    val outUri = createCropUri()
    val intent = Intent(activity, CropPictureActivity::class.java)
    // The source and both URIs go into the in-memory store under fixed keys rather than into
    // intent extras, and they are written before the launch.
    ExtraStore.put("source", source)
    ExtraStore.put("input_uri", inUri)
    ExtraStore.put("output_uri", outUri)
    cropLauncher.tryLaunch(intent)
}
