/*
 * Processes an album pick: it resolves the picked file's path, validates it, then either launches
 * cropping or returns the path through the bridge callback.
 */
package app.wallpaper.diy

import android.net.Uri
import androidx.core.net.toUri
import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge
import android.widget.Toast
import app.util3.AppUtils as UriUtils
import diy.dataColumns
import diy.verifyImageFile
import app.wallpaper.util.tryLaunch
import app.diy.media.MediaUtils

/**
 * 选择图片
 */
internal suspend fun chooseAlbumResult(bridge: DiyGetImageBridge, data: Uri) {
    val context = bridge.compatActivity.applicationContext
    val path = MediaUtils.queryColumnString(context, data, dataColumns)

    // An invalid file ends processing here, and its error message is shown as a short toast on the
    // UI thread.
    if (!verifyImageFile(context, path) { errorMsg -> bridge.compatActivity.runOnUiThread { Toast.makeText(bridge.compatActivity, errorMsg, Toast.LENGTH_SHORT).show() } }) {
        return
    }
    if (bridge.ready) {
        val destinationUri: Uri = UriUtils.createCropUri()
        bridge.cropLauncher.tryLaunch(
            CropActivity.createIntent(
                bridge.compatActivity,
                bridge.cropPath,
                bridge.imagePath,
                data,
                destinationUri, null, null
            )
        )
    } else {
        // Without cropping, the path becomes a URI passed as both callback arguments, and a null
        // callback drops the result.
        val uri: Uri = path.toUri()
        bridge.callback?.invoke(uri, uri)
    }
}
