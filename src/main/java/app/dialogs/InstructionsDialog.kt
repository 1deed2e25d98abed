/*
 * Shows a bottom-sheet instruction panel with a title, content text and two buttons. Texts and
 * callbacks live in companion fields, so a caller sets them (setClick chains) before showing the
 * dialog, and onViewCreated copies each non-empty text into its view. When no content text is set,
 * the content becomes a clickable service-policy link built by TextSpanUtils. onCreateView builds
 * InstructionsBinding only after all eight expected children are found; otherwise it throws,
 * naming the first missing one.
 */
package app.dialogs

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.login.g_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import compat.ColorUtils as ColorCompat
import cool.wallpapers.themes.widget.icon.background.pack.R
import databinding.InstructionsBinding
import app.dispatch.ViewUtils
import app.listener2.ClickListener
import app.util2.TextSpanUtils
import androidx.viewbinding.ViewBindings as ViewFinder

class InstructionsDialog : BottomSheetDialogFragment() {

    companion object {

        @JvmField
        var titleText: CharSequence = ""

        @JvmField
        var contentText: CharSequence = ""

        @JvmField
        var negativeText: CharSequence = ""

        @JvmField
        var positiveText: CharSequence = ""

        @JvmField
        var clickCallback: (() -> Boolean)? = null

        /**
         * Unlike clickCallback, this has no setter here and is assigned directly.
         */
        @JvmField
        var dismissCallback: (() -> Boolean)? = null

        /**
         * Stores the callback and returns the companion, so further setup can be chained on the
         * result.
         */
        fun setClick(click: () -> Boolean): Companion {
            clickCallback = click
            return this
        }
    }

    var binding: InstructionsBinding by ViewUtils.autoCleared(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.dialog_instructions, container, false)

        // Bind the child views, reporting the first missing one
        var missingId = R.id.contentTV
        // missingId always names the view under lookup, so the exception below reports the first
        // one that returned null.
        val contentTextView = ViewFinder.findChildViewById(contentView, R.id.contentTV) as TextView?
        if (contentTextView != null) {
            missingId = R.id.divider
            val divider = ViewFinder.findChildViewById(contentView, R.id.divider) as View?
            if (divider != null) {
                missingId = R.id.logoIV
                // logoIV and, further down, spacer are only checked for presence and are not
                // passed into the binding.
                if ((ViewFinder.findChildViewById(contentView, R.id.logoIV) as ImageView?) != null) {
                    missingId = R.id.negativeBtn
                    val negativeButton = ViewFinder.findChildViewById(contentView, R.id.negativeBtn) as TextView?
                    if (negativeButton != null) {
                        missingId = R.id.positiveBtn
                        val positiveButton =
                            ViewFinder.findChildViewById(contentView, R.id.positiveBtn) as TextView?
                        if (positiveButton != null) {
                            missingId = com.applovin.sdk.R.id.spacer
                            if ((ViewFinder.findChildViewById(contentView, com.applovin.sdk.R.id.spacer) as Space?) != null) {
                                missingId = R.id.titleTV
                                val titleView = ViewFinder.findChildViewById(contentView, R.id.titleTV) as TextView?
                                if (titleView != null) {
                                    missingId = R.id.touchView
                                    val touchView = ViewFinder.findChildViewById(contentView, R.id.touchView) as View?
                                    if (touchView != null) {
                                        // The root plus six views, in constructor order; the root
                                        // cast requires the layout's root to be a
                                        // ConstraintLayout.
                                        binding = InstructionsBinding(
                                            contentView as ConstraintLayout, contentTextView, divider,
                                            negativeButton, positiveButton, titleView, touchView
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = contentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        dialog?.setOnDismissListener(DismissDispatcher.SECOND)

        // An empty title keeps whatever the layout defines.
        if (titleText.isNotEmpty()) {
            binding.titleText.text = titleText
        }

        binding.contentText.let { text ->
            if (contentText.isNotEmpty()) {
                text.text = contentText
            } else {
                // Set the link text of the service policy
                val link = TextSpanUtils.createClickableLink(
                    getString(R.string.upload_instruction_content),
                    getString(R.string.service_policy),
                    ColorCompat.getColor(requireContext().applicationContext, R.color.open_click_url_text_color),
                    "https://terms.example/terms_of_service"
                )
                // LinkMovementMethod lets the clickable span react to taps; without it the link
                // text would render but ignore touches.
                text.movementMethod = LinkMovementMethod.getInstance()
                text.text = link
            }
        }

        if (negativeText.isNotEmpty()) {
            binding.negativeButton.text = negativeText
        }

        if (positiveText.isNotEmpty()) {
            binding.positiveButton.text = positiveText
        }

        // Each button gets its own listener object, built from this dialog and a numeric code (11
        // and 13).
        binding.negativeButton.setOnClickListener(ClickListener(this, 11))

        binding.positiveButton.setOnClickListener(g_2(this, 13))
    }
}
