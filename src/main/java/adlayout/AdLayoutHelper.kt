package adlayout

import android.view.View
import android.view.ViewGroup

/** Sizes an ad slot: the slot wraps the ad it holds, so an empty one (no ad yet, or ads removed) takes no room. */
object AdLayoutHelper {
    /** [heightRes] is the native ad's own height (its layout gives it); the slot takes what the ad takes. */
    @JvmStatic
    fun setHeightRes(slot: View, @Suppress("UNUSED_PARAMETER") heightRes: Int) {
        val params = slot.layoutParams ?: return
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        slot.layoutParams = params
    }
}
