/*
 * Marks anim true while the animation runs. Both end and cancel finish through notifyDismissed, so
 * dismissal callbacks fire even when the animation is cancelled.
 */
package floatwindow

import android.animation.Animator
import android.view.View

class DismissAnimListener(val manager: FloatWindowState, val view: View) : Animator.AnimatorListener {
  override fun onAnimationStart(animator: Animator) {
    manager.config.anim = true
  }

  override fun onAnimationEnd(animator: Animator) {
   FloatWindowState.notifyDismissed(manager, view)
  }

  override fun onAnimationCancel(animator: Animator) {
   FloatWindowState.notifyDismissed(manager, view)
  }

  override fun onAnimationRepeat(animator: Animator) {}
}
