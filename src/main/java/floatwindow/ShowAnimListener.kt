/*
 * Makes the view visible when the animation starts. At the end it clears anim, resets window flags
 * and refreshes the layout for windows with text input.
 */
package floatwindow

import android.animation.Animator
import android.view.View
import com.lzf.easyfloat.core.FloatWindow

class ShowAnimListener(val manager: FloatWindow, val view: View) : Animator.AnimatorListener {
  override fun onAnimationStart(animator: Animator) {
    view.visibility = View.VISIBLE
    manager.config.anim = true
  }

  override fun onAnimationEnd(animator: Animator) {
    manager.config.anim = false
    // FLAG_NOT_TOUCH_MODAL | FLAG_NOT_FOCUSABLE
    if (!manager.config.immersionStatusBar) manager.layoutParams.flags = 40
    val mgr = manager
    if (mgr.config.hasEditText) {
      mgr.parentLayout?.let { mgr.updateLayout(it) }
    }
  }

  override fun onAnimationCancel(animator: Animator) {}
  override fun onAnimationRepeat(animator: Animator) {}
}
