/*
 * Drives the toolbar icon's bounce loop by deciding, at each animation end, whether to replay the
 * layout's animator set or settle the icon.
 */
package app.main

import android.animation.Animator
import android.animation.ObjectAnimator
import com.tallatro.wallpaper.ui.main.ToolBarLayout

class ToolBarAnimationListener(private val toolBarLayout: ToolBarLayout) : Animator.AnimatorListener{
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // With mode 2 and offset starting at 0, the ends at offsets 0, 1 and 2 start the set
        // again, and the fourth end runs the 100 ms settle from 5 px back to 0.
        if (toolBarLayout.offset <= toolBarLayout.mode) {
            toolBarLayout.animatorSet.start()
        } else {
            val upAnimator = ObjectAnimator.ofFloat(
                toolBarLayout.binding.icon,
                "translationY",
                5f,
                0.0f
            )
            upAnimator.duration = 100
            upAnimator.repeatMode = ObjectAnimator.RESTART
            upAnimator.interpolator = toolBarLayout.interpolator
            upAnimator.start()
        }
        toolBarLayout.offset++
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
