/*
 * Opens the system image picker with the input string as the MIME type and returns the picked Uri,
 * or null.
 */
package unlock.dialog.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickImageContract : ActivityResultContract<String, Uri?>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = input
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return when {
            // Returns null when the picker is cancelled or sends back no intent.
            intent == null || resultCode != Activity.RESULT_OK -> null
            else -> intent.data
        }
    }
}
