package app.analytics

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog under tag, first removing an added fragment with that tag; failures are printed. */
fun DialogFragment.showDialogSafely(fragmentManager: FragmentManager, tag: String?) =
    AnalyticsEvents.showDialogSafely(this, fragmentManager, tag ?: "")

fun DialogFragment.showSafely(fragmentManager: FragmentManager, tag: String?) = showDialogSafely(fragmentManager, tag)

fun DialogFragment.showIn(fragmentManager: FragmentManager, tag: String?) = showDialogSafely(fragmentManager, tag)

/** Sends the dialog_close_event result, then dismisses allowing state loss; failures are printed. */
fun DialogFragment.dismissDialogSafely() = AnalyticsEvents.dismissDialogSafely(this)

fun DialogFragment.dismissSafely() = dismissDialogSafely()
