package util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog unless the manager has already saved its state or is destroyed, when a show
 * would throw; a failure to show is only printed.
 */
fun DialogFragment.showSafely(manager: FragmentManager, tag: String?) {
    if (manager.isStateSaved || manager.isDestroyed) return
    try {
        show(manager, tag)
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}
