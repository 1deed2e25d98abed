/*
 * Holds mutable coordinate and size fields, all starting at zero, next to the window's
 * FloatConfig. It also provides the status bar height lookup and the dismissal notification used
 * by DismissAnimListener.
 */
package floatwindow

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.lzf.easyfloat.data.FloatConfig

class FloatWindowState(
  val context: Context,
  val config: FloatConfig
) {

  val screenLocation = IntArray(2)
  var lastX = 0
  var lastY = 0
  var startX = 0
  var startY = 0
  var maxX = 0
  var maxY = 0
  var scaleX = 0f
  var scaleY = 0f
  var width = 0
  var height = 0
  var offsetX = 0
  var offsetY = 0
  var dragX = 0
  var dragY = 0
  var gravityX = 0
  var gravityY = 0

  var visibleRect = Rect()

  fun getStatusBarHeight(view: View): Int {
    val res = view.context.applicationContext.resources
    // An id of 0 means the system dimen was not found, and the method then returns 0.
    val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
    var dimensionPixelSize = 0
    if (resourceId > 0) {
      dimensionPixelSize = res.getDimensionPixelSize(resourceId)
    }
    return dimensionPixelSize
  }

  companion object {
    fun notifyDismissed(state: FloatWindowState, view: View) {
        // anim is cleared before the callbacks run; either callback set may be null and is then
        // skipped.
        state.config.anim = false
        state.config.callbacks?.onDismissed()
        state.config.floatCallbacks?.onDismissed(view)
    }
  }
}
