/*
 * Hides the origin puzzle image as the animation starts and, when it ends, hands a PuzzleSetupTask
 * to runIfNotFinishing; Android also calls onAnimationEnd after a cancel.
 */
package app.puzzle

import android.animation.Animator
import app.dispatch.ViewUtils
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class OriginAnimListener(private val activity: PuzzleActivity) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        val activity = activity
        activity.runIfNotFinishing(PuzzleSetupTask(activity))
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        ViewUtils.hideView(activity.binding.ivOriginPuzzle)
    }
}
