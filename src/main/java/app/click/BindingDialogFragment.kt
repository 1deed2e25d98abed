package app.click

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs; each inflates and keeps its own binding in onCreateView.
 */
open class BindingDialogFragment : DialogFragment()
