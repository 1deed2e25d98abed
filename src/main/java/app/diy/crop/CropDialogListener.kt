package app.diy.crop

import app.crop.DialogCallback
import com.tallatro.wallpaper.ui.diy.crop.CropActivity

class CropDialogListener(
    private val activity: CropActivity
) : DialogCallback {
    /**
     * Confirm and dismiss both refresh the path button the same way.
     */
    override fun onConfirm() {
        activity.updatePathButton()
    }

    override fun onDismiss() {
        activity.updatePathButton()
    }
}
