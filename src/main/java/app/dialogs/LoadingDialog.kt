/*
 * Shows a frameless loading dialog with one message line that back and outside taps cannot cancel.
 * Factory creates instances and stores non-empty text under loading_text. onCreateDialog blocks
 * cancellation and sets a key listener, and onCreateView binds the message view. onViewCreated
 * then sizes the window to 75% of the screen width and shows either the given text or the default
 * loading string.
 */
package app.dialogs

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.TextLayoutBinding
import app.dispatch.ViewUtils
import androidx.viewbinding.ViewBindings as ViewFinder

class LoadingDialog : DialogFragment() {

    companion object Factory {

        /**
         * Empty text means no arguments bundle at all, so onViewCreated falls back to
         * R.string.loading.
         */
        fun newInstance(): LoadingDialog = newInstanceWithText("")

        fun newInstanceWithText(text: CharSequence): LoadingDialog {
            val dialog = LoadingDialog()
            if (text.isNotEmpty()) {
                Bundle().also {
                    it.putCharSequence("loading_text", text)
                    dialog.arguments = it
                }
            }
            return dialog
        }
    }

    private var binding: TextLayoutBinding by ViewUtils.autoCleared(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // BackKeyFilter.INSTANCE receives every key event the dialog gets while it is shown.
        dialog.setOnKeyListener(BackKeyFilter.INSTANCE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.loading_fragment, container, false)

        val messageText = ViewFinder.findChildViewById(contentView, R.id.messageTV) as TextView?
        if (messageText == null) {
            val resourceName = contentView.resources.getResourceName(R.id.messageTV)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        binding = TextLayoutBinding(contentView as LinearLayout, messageText)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the system display width; for example, a 1080-pixel screen gives 810 pixels, with
        // height wrapping the content.
        val screenWidth = (Resources.getSystem().displayMetrics.widthPixels * (75f / 100)).toInt()
        dialog?.window?.run {
            setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        val loadingText: CharSequence = getString(R.string.loading)
        // Null arguments give null here, which is replaced below; a bundle without the key returns
        // loadingText as the default.
        val text = arguments?.getCharSequence("loading_text", loadingText)

        binding.text.run {
            val message = text ?: loadingText
            // An empty message leaves the layout's text unchanged.
            if (message.isNotEmpty()) {
                setText(message)
            }
        }

    }
}
