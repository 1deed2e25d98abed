package app.analytics

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows this dialog through AnalyticsEvents.showDialogSafely. */
fun DialogFragment.showDialogSafely(fragmentManager: FragmentManager, tag: String) =
    AnalyticsEvents.showDialogSafely(this, fragmentManager, tag)

/** Dismisses this dialog through AnalyticsEvents.dismissDialogSafely. */
fun DialogFragment.dismissDialogSafely() = AnalyticsEvents.dismissDialogSafely(this)
