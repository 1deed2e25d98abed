package app.analytics

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import util.showSafely

/** Shows the dialog in the given manager, the same safe way as showSafely. */
fun DialogFragment.showIn(manager: FragmentManager, tag: String?) = showSafely(manager, tag)
