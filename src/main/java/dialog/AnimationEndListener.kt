/*
 * When the coin-count animation ends, fades the reward dialog's root view to transparent and then
 * queues its dismissal; the other animator callbacks do nothing.
 */
package dialog

import android.animation.Animator

class AnimationEndListener(private val dialog: NewUserRewardDialog) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // The dialog may already be detached by the time the animator finishes, and touching its
        // binding then is skipped.
        if (dialog.isAdded) {
            dialog.binding.root.animate().alpha(0f)
                .withEndAction(DialogDismissTask(dialog))
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
