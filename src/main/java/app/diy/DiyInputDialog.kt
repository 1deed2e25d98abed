/*
 * A text-input dialog that passes each edit of its single field to the hosting context, if that
 * context implements DiyInputListener, and reports when its view is torn down. onAttach picks up
 * the listener and onCreate sets the frameless style. onCreateDialog installs a key listener, and
 * onCreateView inflates and binds the two views. onViewCreated then fills the field from the
 * "origin_text" argument, focuses it and attaches the text watcher.
 */
package app.diy

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsEvents
import app.binding.InputBinding
import app.clicklisteners.ClickDispatcher
import com.tallatro.wallpaper.misc.util.autoCleared
import com.facebook.internal.r_2
import cool.wallpapers.themes.widget.icon.background.pack.R

class DiyInputDialog : DialogFragment() {

    /**
     * Implemented by the host; only an attaching context that implements it is used, and a parent
     * fragment is never checked.
     */
    interface DiyInputListener {

        fun onInputChanged(text: String)

        fun onDismiss()
    }

    private var binding: InputBinding by autoCleared()
    /**
     * Stays null when the host does not implement the interface; every callback goes through ?.
     * and is then silently skipped.
     */
    private var listener: DiyInputListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DiyInputListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before onCreateDialog builds the dialog; a style set after the dialog
        // exists would have no effect.
        setStyle(STYLE_NO_FRAME, R.style.DiyInputDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(DialogKeyListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_diy_input_text, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.doneIV
        // Each view that is found moves missingId on to the next one. If doneIV is absent, the
        // exception names doneIV; if only the edit text is absent, it names inputTextTV.
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.doneIV)
        if (icon != null) {
            missingId = R.id.inputTextTV
            val input = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.inputTextTV)
            if (input != null) {
                // Assumes the layout root is a ConstraintLayout; any other root fails here with a
                // ClassCastException.
                binding = InputBinding(view as ConstraintLayout, icon, input)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Fires whenever the view is destroyed, whatever closed the dialog.
        listener?.onDismiss()
    }

    override fun onStop() {
        super.onStop()
        AnalyticsEvents.dismissDialogSafely(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text = arguments?.getString("origin_text")
        // A missing, empty or whitespace-only argument leaves the field empty.
        if (!text.isNullOrBlank()) {
            // Runs before the watcher is added below, so the seeded text does not reach
            // onInputChanged.
            binding.input.setText(text)
        }

        binding.input.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            post(r_2(this@DiyInputDialog, 11))
        }

        binding.input.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the whole current text on every change and never the changed range; a null
                // sequence becomes "".
                listener?.onInputChanged(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.icon.setOnClickListener(ClickDispatcher(this@DiyInputDialog, 16));
    }

    companion object {

    }
}
