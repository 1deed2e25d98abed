package androidx.lifecycle

import android.view.ViewGroup
import app.dispatch.ViewUtils

/**
 * The ad layouts that a list's holders created, kept so the screen can empty them all at once when
 * its view goes away.
 */
class AdLayoutList(initialCapacity: Int) {
    @JvmField
    val layouts: MutableList<Any> = ArrayList(initialCapacity)

    fun add(container: ViewGroup) {
        layouts.add(container)
    }

    /** Removes the ad views from every kept layout and forgets the layouts. */
    fun clear() = ViewUtils.clear(layouts)
}
