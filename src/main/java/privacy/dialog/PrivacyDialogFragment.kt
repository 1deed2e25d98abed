/*
 * Shows the privacy policy in a dialog that cannot be dismissed by back or by tapping outside. Its
 * text carries an in-text clickable link. Both buttons pass the choice to PrivacyViewModel, and
 * the consent observer handles the outcome. A refusal in the EU region finishes the host activity.
 * Every other choice stores the preference flag, dismisses the dialog and posts a "privacyPolicy"
 * fragment result carrying "accepted".
 */
package privacy.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEvents
import app.util2.SpUtils
import app.util2.TextSpanUtils
import app.binding.InfoPanelBinding as PrivacyDialogBinding
import com.tallatro.wallpaper.misc.util.autoCleared
import cool.wallpapers.themes.widget.icon.background.pack.R
import dialog.BackKeyListener
import ui.viewmodel.EventObserver

class PrivacyDialogFragment : DialogFragment() {
    private var binding by autoCleared<PrivacyDialogBinding>()
    val viewModel by viewModels<PrivacyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that the style is in place when onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.PrivacyBottomDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with the key listener and the outside-touch setting, this leaves the two
        // buttons as the only way to close the dialog.
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyListener.PRIVACY)
        dialog.setOnShowListener {
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's own layoutInflater and attaches nothing to container. The dialog
        // takes the returned root as its content.
        binding = PrivacyDialogBinding.inflate(layoutInflater)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val content = binding.contentTV
        val context = binding.root.context
        val str = getString(R.string.privacy_policy_content, getString(R.string.app_name))
        val clickText = context.getString(R.string.privacy_policy)
        // Only the privacy_policy substring within the formatted content becomes clickable.
        content.text =  TextSpanUtils.createClickableLink(
            str,
            clickText,
            ContextCompat.getColor(context,R.color.open_click_url_text_color),
            "https://app-policy.example/privacy_policy"
        )
        // Without LinkMovementMethod, taps on the clickable span would not reach it.
        content.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the fragment itself as the lifecycle owner, not the view lifecycle.
        viewModel.consent.observe(this, EventObserver {
            // A refusal outside the EU region falls through to the same steps as an acceptance,
            // with false in the result bundle.
            if (!it) {
                if (requireContext().isEuRegion()) {
                    requireActivity().finish()
                    return@EventObserver
                }
            }
            // Written as true on every path that does not finish the activity.
            SpUtils.putBoolean("privacy_policy_accepted", true)
            AnalyticsEvents.dismissDialogSafely(this@PrivacyDialogFragment)
            setFragmentResult(
                "privacyPolicy",
                bundleOf("accepted" to it)
            )
        })
        binding.negativeBtn.setOnClickListener {
            viewModel.recordPrivacyChoice(requireContext(), false)
        }
        binding.positiveBtn.setOnClickListener {
            viewModel.recordPrivacyChoice(requireContext(), true)
        }
    }
}
