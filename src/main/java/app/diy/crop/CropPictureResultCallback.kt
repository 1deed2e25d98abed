/*
 * Ends CropPictureActivity with the outcome of a uCrop crop. On failure it returns result code 2
 * with the exception message under "error_message". On success it returns RESULT_OK with the input
 * and output URIs.
 */
package app.diy.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.callback.CropCallback
import com.tallatro.wallpaper.ui.diy.crop.CropPictureActivity

class CropPictureResultCallback(
    private val activity: CropPictureActivity
) : CropCallback {
    override fun onCropFailure(t: Throwable) {
        // A throwable without a message still yields a non-null extra.
        val message = t.message ?: "unknown exception"

        activity.setResult(
            2,
            Intent().putExtra("error_message", message)
        )
        activity.finish()
    }

    override fun onCropSuccess(resultUri: Uri) {
        val result = Intent()
            .putExtra("input_uri", activity.inputUri)
            .putExtra("output_uri", resultUri)

        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
