package app.ext

import androidx.fragment.app.Fragment

/**
 * Runs [block] only while the fragment is added and still has its view, so late callbacks (an ad
 * closing after the screen left) touch nothing.
 */
inline fun Fragment.runWhenAlive(block: () -> Unit) {
    if (isAdded && view != null) {
        block()
    }
}
