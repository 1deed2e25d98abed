/*
 * Sends an image Uri to a chosen app and reports the outcome through an integer callback.
 * shareImageToApp first checks that the package is enabled, reporting 1 if it is not. Otherwise it
 * picks one of three paths: an Instagram story intent, the Facebook share dialog, or an explicit
 * ACTION_SEND to the given component. Launched intents report -1 at once, without waiting for the
 * launcher's result. The Facebook path reports -1 on success and 0 on cancel from its dialog
 * callback.
 */
package app.wallpaper.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import app.util2.SystemUtils
import cool.wallpapers.themes.widget.icon.background.pack.R
import debug.DebugFlags
import app.model.SharePhoto
import app.model.SharePhotoContent
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.share.Sharer
import com.facebook.share.widget.ShareDialog

object ShareHelper {

    fun shareImageToApp(
        activity: ComponentActivity,
        launcher: ActivityResultLauncher<Intent>,
        uri: Uri,
        packageName: String?,
        className: String?,
        callback: (result: Int) -> Unit
    ) {

        try {

            val pm = activity.packageManager
            val isInstalled = SystemUtils.isPackageEnabled(packageName.orEmpty(), pm)
            if (!isInstalled) {
                // 1 means the target app is missing or disabled, and nothing is launched.
                callback(1)
                return
            }

            when (packageName) {

                "com.facebook.katana" -> {

                    // Only this class name under the "com.facebook.katana" package goes to the
                    // story intent; every other class name opens the share dialog.
                    if (className == "com.instagram.share.handleractivity.StoryShareHandlerActivity") {
                        //Instagram story
                        val intent = Intent("com.instagram.share.ADD_TO_STORY")
                        // The app id from resources is passed as source_application.
                        val appId = activity.getString(R.string.facebook_app_id)
                        intent.putExtra("source_application", appId)
                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content
                        // Uri.
                        intent.setDataAndType(uri, "image/png")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        launcher.launch(intent)
                        callback(-1)
                    } else {
                        //Facebook share dialog
                        shareImageToFacebook(activity, uri, callback)
                    }
                }

                else -> {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        setDataAndType(uri, "image/png")
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // setClassName makes the intent explicit, so it goes straight to that
                        // activity instead of a chooser.
                        setClassName(packageName, className)
                    }

                    launcher.launch(intent)
                    callback(-1)
                }
            }

        } catch (e: Exception) {
            if (DebugFlags.enabled)
                Log.e("LogUtil", "share to $packageName $className failed", e)
        }
    }

    fun shareImageToFacebook(
        activity: Activity,
        uri: Uri,
        callback: (result: Int) -> Unit
    ) {
        // Wraps the Uri in a single-photo SharePhotoContent for the dialog.
        val photoBuilder = SharePhoto.Builder()
        photoBuilder.imageUrl = uri
        val photo = SharePhoto(photoBuilder)
        val contentBuilder = SharePhotoContent.Builder()
        contentBuilder.addPhoto(photo)
        val content = SharePhotoContent(contentBuilder)

        val shareDialog = ShareDialog(activity)

        val callbackManager = CallbackManagerImpl()

        val shareCallback = object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                if (DebugFlags.enabled)
                    Log.d("LogUtil", "share to Facebook onSuccess: $result")

                callback(-1)
            }

            override fun onCancel() {
                if (DebugFlags.enabled)
                    Log.d("LogUtil", "share to Facebook onCancel")

                callback(0)
            }

            override fun onError(error: FacebookException) {
                if (DebugFlags.enabled)
                    Log.e("LogUtil", "share to Facebook failed", error)
            }
        }

        // The callback must be registered before show so the dialog's result reaches
        // shareCallback.
        shareDialog.registerCallback(callbackManager, shareCallback)
        shareDialog.show(content)
    }
}
