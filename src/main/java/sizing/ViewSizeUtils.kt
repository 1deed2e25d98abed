/*
 * Sets a view's height to a dimension resource's size in whole pixels.
 */
package sizing

import android.view.View

/** Sets view sizes from dimension resources. */
object ViewSizeUtils {
    @JvmStatic
    fun setHeightRes(view: View, heightRes: Int) {
        // A view with no layout params yet stays unchanged.
        val params = view.layoutParams ?: return
        params.height = view.resources.getDimensionPixelSize(heightRes)
        view.layoutParams = params
    }
}
