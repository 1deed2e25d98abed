/*
 * Dialog fragment that applies FLAG_SECURE to the host activity's window from resume until pause;
 * both callbacks are final, so subclasses cannot change the toggling.
 */
package app.click

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

open class SecureFragment : DialogFragment() {

    final override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    final override fun onPause() {
        super.onPause()
        val activity = requireActivity()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
