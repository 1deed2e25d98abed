/*
 * Binding fragment that sets FLAG_SECURE on its host activity's window while resumed and clears it
 * on pause, which blocks screenshots and screen recording of that window in between.
 */
package app.click

import android.view.WindowManager
import androidx.viewbinding.ViewBinding

abstract class SecureBindingFragment<Bind: ViewBinding> : BindingFragment<Bind>() {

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
