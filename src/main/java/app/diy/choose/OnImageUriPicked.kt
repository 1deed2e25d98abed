/*
 * Callback for a saved background: it dismisses any loading dialog, then opens the editor with the
 * URI, or shows the save-failed toast on null.
 */
package app.diy.choose

import android.net.Uri
import app.analytics.dismissSafely
import app.util.showToast
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class OnImageUriPicked(private val activity: DiyChoseBgActivity) :
  (Uri?) -> Unit {

  override fun invoke(uri: Uri?) {
    activity.loadingDialog?.dismissSafely()
    if (uri != null) {
      activity.openEditor(uri)
    } else {
      showToast(activity, R.string.diy_save_config_image_fail)
    }
  }
}
