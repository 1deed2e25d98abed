/*
 * Marks the host activity's window with FLAG_SECURE while this dialog is resumed and clears it on
 * pause, hiding that window from screenshots.
 */
package app.click

import android.view.WindowManager

open class SecureDialog : BindingDialogFragment() {

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        super.onPause()
        val activity = requireActivity()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
