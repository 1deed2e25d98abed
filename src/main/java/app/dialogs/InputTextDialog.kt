/*
 * Shows a bottom-anchored text-input dialog with a title, cancel and done labels, and an optional
 * character counter. onCreateView binds eight views into SearchFormBinding. onViewCreated restyles
 * them from the argument bundle and wires the listeners; when a positive length limit is given, it
 * also adds a LengthFilter and an InputTextWatcher. The watcher calls updateIndicator after each
 * edit, which refreshes the counter and switches the done label between an active, clickable state
 * and a disabled, unclickable one. The four state fields are set in onViewCreated before its
 * closing updateIndicator call, which reads them.
 */
package app.dialogs

import android.text.InputFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.clicklisteners.ClickHandler
import com.facebook.internal.z0_2
import com.facebook.login.g_2
import compat.ColorUtils as ColorCompat
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.SearchFormBinding
import app.dispatch.ViewUtils
import androidx.viewbinding.ViewBindings as ViewFinder

class InputTextDialog : DialogFragment() {

    companion object {

        @JvmField
        val emptyArgs = Bundle()
    }

    var binding: SearchFormBinding by ViewUtils.autoCleared(this)

    /**
     * Done-label text colours, resolved from colour resources in onViewCreated; they hold -1 only
     * until then.
     */
    var activeColor = -1
    var disabledColor = -1
    /**
     * Limit read from input_indicator, and -1 when that key is absent; only a value above 0 turns
     * on the filter, the visible counter and the watcher.
     */
    var maxLength = 0
    /**
     * Prefilled text from input_content, also passed to the first updateIndicator call so the
     * counter and done state match it.
     */
    var inputContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for InputBottomDialogStyle to
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.InputBottomDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.dialog_input_text, container, false)

        // Bind the child views, reporting the first missing one
        var missingId = com.unity3d.ads.R.id.blocking
        // missingId always names the view being looked up, so a null result throws with that
        // view's resource name; this first ID comes from a library R class rather than the app's
        // own R.
        val frameContainer =
            ViewFinder.findChildViewById(contentView, com.unity3d.ads.R.id.blocking) as FrameLayout?
        if (frameContainer != null) {
            missingId = R.id.edit_content
            val inputField =
                ViewFinder.findChildViewById(contentView, R.id.edit_content) as AppCompatEditText?
            if (inputField != null) {
                missingId = R.id.tv_cancel
                val cancelText =
                    ViewFinder.findChildViewById(contentView, R.id.tv_cancel) as AppCompatTextView?
                if (cancelText != null) {
                    missingId = R.id.tv_indicator
                    val indicatorText =
                        ViewFinder.findChildViewById(contentView, R.id.tv_indicator) as AppCompatTextView?
                    if (indicatorText != null) {
                        missingId = R.id.tv_ok
                        val okText =
                            ViewFinder.findChildViewById(contentView, R.id.tv_ok) as AppCompatTextView?
                        if (okText != null) {
                            missingId = R.id.tv_title
                            val titleText =
                                ViewFinder.findChildViewById(contentView, R.id.tv_title) as AppCompatTextView?
                            if (titleText != null) {
                                missingId = R.id.view_edit
                                val editView = ViewFinder.findChildViewById(contentView, R.id.view_edit) as View?
                                if (editView != null) {
                                    // Arguments follow the SearchFormBinding constructor order,
                                    // and the root is cast to LinearLayout, so the layout's root
                                    // must be one.
                                    binding = SearchFormBinding(
                                        contentView as LinearLayout, frameContainer, inputField, cancelText,
                                        indicatorText, okText, titleText, editView
                                    )

                                    // Remove the title bar from the dialog fragment's window
                                    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

                                    // Returned only after all seven child lookups succeed; any
                                    // null falls through to the throw below.
                                    return binding.rootView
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

        // Unlike GeneralHintDialog, this dialog can be closed with back or an outside tap, and
        // both routes call cancel(), which reaches the listener.
        dialog?.apply {
            // Allow the dialog to be cancelled
            setCancelable(true)
            // Allow cancelling when touching outside of the dialog
            setCanceledOnTouchOutside(true)
            // Set a cancel listener
            setOnCancelListener(SecondaryCancelDispatcher.THIRD)
        }

        requireContext().run {
            // Resolved before the arguments are read, so the updateIndicator call at the end has
            // both colours.
            activeColor = ColorCompat.getColor(this, R.color.tool_bar_action_color)
            disabledColor = ColorCompat.getColor(this, R.color.tool_bar_disabled_color)
        }

        arguments?.apply {
            // Bundle.getString returns null for a missing key; null and empty both leave the
            // layout's title in place.
            getString("title_text")?.takeIf { it.isNotEmpty() }?.let { title ->
                binding.labelFour.text = title
            }

            getString("done_text")?.takeIf { it.isNotEmpty() }?.let { text ->
                binding.labelThree.text = text
            }

            // The "" default keeps inputContent non-null, as its String type requires.
            inputContent = getString("input_content", "")

            val contentColor = getInt("content_color", -1)
            val contentSize = getInt("content_size", -1)

            val hintColor = getInt("hint_color", -1)
            val inputHint = getString("input_hint", "")

            binding.inputField.run {
                if (inputContent.isNotEmpty()) {
                    setText(inputContent)
                }
                if (contentColor != -1) {
                    setTextColor(ColorCompat.getColor(context, contentColor))
                }
                if (contentSize != -1) {
                    // Sizes are in scaled pixels, so 14 means 14sp.
                    textSize = contentSize.toFloat()
                }
                if (hintColor != -1) {
                    setHintTextColor(ColorCompat.getColor(context, hintColor))
                }
                if (inputHint.isNotEmpty()) {
                    hint = inputHint
                }
            }

            // The input_indicator key carries the maximum length, not indicator text.
            maxLength = getInt("input_indicator", -1)
            val indicatorColor = getInt("indicator_color", -1)
            val indicatorSize = getInt("indicator_size", -1)

            binding.labelTwo.run {
                if (indicatorColor != -1) {
                    setTextColor(ColorCompat.getColor(context, indicatorColor))
                }
                if (indicatorSize != -1) {
                    textSize = indicatorSize.toFloat()
                }
            }
        }

        // Customize some functional listeners of the views
        binding.run {
            // Each of the three labels and the container gets its own listener object, built from
            // this dialog and a numeric code.
            frameContainer.setOnClickListener(g_2(this@InputTextDialog, 12))
            labelOne.setOnClickListener(z0_2(this@InputTextDialog, 15))
            labelThree.setOnClickListener(ClickHandler(this@InputTextDialog, 12))

            // If there is a limit on the maximum number of words
            if (maxLength > 0) {
                // Set maximum number limit
                inputField.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                // Visible indicator
                ViewUtils.visible(labelTwo)
                // Set text change listener
                inputField.addTextChangedListener(InputTextWatcher(this@InputTextDialog))
            }
        }

        // Runs after the listeners are attached. Attaching a click listener makes a view
        // clickable, so this call is what sets the done label's real clickable state.
        updateIndicator(inputContent)
    }

    /**
     * Null, empty or spaces-only text counts as 0; otherwise the full length counts, spaces
     * included. For example, "   " gives 0 and "a b" gives 3. Only the space character is
     * stripped, so a tab-only string counts. With maxLength 20 and "hello", slash_text is
     * formatted with (5, 20), and 5 lies in 1..20, so done becomes active.
     */
    fun updateIndicator(content: String?) {
        // Get the current length of the text
        val currentLength = if (content.isNullOrEmpty() || content.replace(" ", "")
                .isEmpty()
        ) 0 else content.length
        // Update the indicator text
        binding.labelTwo.text = getString(R.string.slash_text, currentLength, maxLength)
        // Check whether the done is enabled
        if (currentLength in 1..maxLength) {
            binding.labelThree.run {
                setTextColor(activeColor)
                isClickable = true
            }
        } else {
            binding.labelThree.run {
                setTextColor(disabledColor)
                // With isClickable false, touches on the label no longer produce a click, so done
                // cannot fire while the count is out of range.
                isClickable = false
            }
        }
    }
}
