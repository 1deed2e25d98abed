/*
 * Shows a centred, title-less hint dialog that the user cannot cancel with back or an outside tap,
 * so it closes only through code or its click handler. onCreate picks the style, and onCreateView
 * inflates the layout and builds DoubleLayoutBinding. onStart turns off cancellation, and
 * onViewCreated restyles the views from the argument bundle before it attaches the click handler.
 * Each optional argument uses -1 or an empty string to mean "keep the layout's value", so callers
 * put in only the keys they want to change.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import app.clicklisteners.ClickHandler
import compat.ColorUtils as ColorCompat
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.DoubleLayoutBinding
import app.dispatch.ViewUtils
import androidx.viewbinding.ViewBindings as ViewFinder

class GeneralHintDialog : DialogFragment() {

    companion object {

        @JvmField
        var confirmCallback: (() -> Boolean)? = null

        @JvmField
        val emptyArgs = Bundle()
    }

    /**
     * Assigned only in onCreateView and read in onViewCreated, so the view must exist before any
     * access.
     */
    var binding: DoubleLayoutBinding by ViewUtils.autoCleared(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment.setStyle only takes effect before the dialog is built, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Remove the title bar from the dialog fragment's window
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val contentView =
            inflater.inflate(R.layout.dialog_fragment_general_hint, container, false)
        val layout = contentView as ConstraintLayout

        // Bind the child views, reporting the first missing one
        var missingId = R.id.iv_bg_general
        // missingId always holds the ID being looked up, so a null result throws with that view's
        // name; for example, a layout without tv_ok leaves missingId at R.id.tv_ok.
        val backgroundView = ViewFinder.findChildViewById(contentView, R.id.iv_bg_general) as View?
        if (backgroundView != null) {
            missingId = R.id.tv_content
            val contentText =
                ViewFinder.findChildViewById(contentView, R.id.tv_content) as AppCompatTextView?
            if (contentText != null) {
                missingId = R.id.tv_ok
                val okText = ViewFinder.findChildViewById(contentView, R.id.tv_ok) as AppCompatTextView?
                if (okText != null) {
                    // The root ConstraintLayout is passed twice, first as the root and then as a
                    // layout field, followed by the three found views in lookup order.
                    binding = DoubleLayoutBinding(layout, layout, backgroundView, contentText, okText)
                    return binding.root
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric ID into its full
        // resource name for the message.
        val resourceName = contentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()

        // Disable the dialog's native directly dismissal
        dialog?.apply {
            // Disable the dialog's native cancellation feature
            setCancelable(false)
            // Disable canceled when touch outside of dialog
            setCanceledOnTouchOutside(false)
            // Set a cancel listener, although we disabled the native cancellation, the listener will
            // still be invoked when calling dialog.cancel()
            setOnCancelListener(CancelDispatcher.GENERAL_HINT)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get context
        val context = requireContext()

        // Get the argument bundle
        val args = arguments

        // If the argument bundle is not null, we continue customizing the dialog rendering
        if (args != null) {
            // generalHeight is a dimension resource ID, not pixels, and it is converted with
            // getDimensionPixelSize. Width is forced to MATCH_PARENT at the same time. A missing
            // key or -1 leaves the layout params untouched.
            args.getInt("generalHeight", -1).takeIf { it != -1 }?.let { res ->
                binding.view.run {
                    updateLayoutParams {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = this@GeneralHintDialog.resources.getDimensionPixelSize(res)
                    }
                }
            }

            // bgGeneralColor is a colour resource ID, resolved through ColorCompat.getColor before
            // it is applied as the background of contentLayout.
            args.getInt("bgGeneralColor", -1).takeIf { it != -1 }?.let { color ->
                binding.contentLayout.setBackgroundColor(ColorCompat.getColor(context, color))
            }
            val contentColor = args.getInt("contentColor", -1)
            // A missing key yields the empty default, and the isNotEmpty check below treats that
            // as "keep the layout text".
            val content = args.getCharSequence("content", "")
            val contentSize = args.getInt("contentSize", -1)

            binding.firstTextView.run {
                if (content.isNotEmpty()) {
                    text = content
                }
                if (contentColor != -1) {
                    setTextColor(ColorCompat.getColor(context, contentColor))
                }
                if (contentSize != -1) {
                    // TextView.setTextSize(float) takes scaled pixels, so a contentSize of 16
                    // means 16sp.
                    textSize = contentSize.toFloat()
                }
            }

            val positive = args.getCharSequence("positive", "")
            val positiveBgResId = args.getInt("positiveBgResId", -1)
            val positiveColor = args.getInt("positiveColor", -1)
            val positiveSize = args.getInt("positiveSize", -1)

            binding.secondTextView.run {
                if (positive.isNotEmpty()) {
                    text = positive
                }
                if (positiveColor != -1) {
                    setTextColor(ColorCompat.getColor(context, positiveColor))
                }
                if (positiveSize != -1) {
                    textSize = positiveSize.toFloat()
                }
                if (positiveBgResId != -1) {
                    // positiveBgResId is a drawable resource ID handed straight to
                    // setBackgroundResource.
                    setBackgroundResource(positiveBgResId)
                }
            }
        }

        // Attached whether or not arguments were given, so the second text view responds with the
        // layout defaults too.
        binding.secondTextView.setOnClickListener(ClickHandler(this, 11))
    }
}
