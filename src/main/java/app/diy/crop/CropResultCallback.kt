/*
 * Reports a crop made in CropActivity back to its caller and closes the activity. Success returns
 * RESULT_OK with input_uri and output_uri. Failure returns result code 47 with the error message.
 */
package app.diy.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.callback.CropCallback
import com.tallatro.wallpaper.ui.diy.crop.CropActivity

class CropResultCallback(
    private val activity: CropActivity
) : CropCallback {
    override fun onCropFailure(t: Throwable) {
        val message = t.message ?: "unknown exception"
        // 46 + 1 evaluates to result code 47.
        activity.setResult(46 + 1, Intent().putExtra("error_message", message))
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
