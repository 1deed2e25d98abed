/*
 * Explains the floating-window permission and reports the user's choice through callbacks held in
 * the companion object. It logs "show", "start" and "close" analytics events. The call-to-action
 * button invokes resultCallback, and the close icon invokes resultListener with true. Both buttons
 * set resultLogged before dismissing, so that onDestroyView does not log a second "close".
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.IconDetailBinding as PermissionDialogFragmentBinding
import com.tallatro.wallpaper.misc.util.autoCleared
import app.analytics.AnalyticsEvents.logEventNoParams

class PermissionDialogFragment : DialogFragment() {
    var binding by autoCleared<PermissionDialogFragmentBinding>()
    private var resultLogged = false

    companion object {
        /**
         * These are shared by every instance and are not cleared here, so a caller must assign
         * them before showing the dialog.
         */
        var resultListener: ((Boolean) -> Unit)? = null
        var resultCallback: (() -> Boolean)? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless style is applied in onCreate, before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = PermissionDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Logs on view teardown only when no button has logged.
        if (!resultLogged) {
            logEventNoParams("floating_permission", "close")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.descTV.text = getString(R.string.permissions_desc, getString(R.string.app_name))
        binding.floatWindowCtaTV.setOnClickListener {
            // The Boolean returned by the callback is ignored.
            resultCallback?.invoke()
            resultLogged = true
            dismiss()
            logEventNoParams("floating_permission", "start")
        }
        binding.closeIV.setOnClickListener {
            resultListener?.invoke(true)
            resultLogged = true
            dismiss()
            logEventNoParams("floating_permission", "close")
        }
        logEventNoParams("floating_permission", "show")
    }
}
