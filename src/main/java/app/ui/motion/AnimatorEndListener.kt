/*
 * Forwards only the end event to onEnd and ignores start, repeat and cancel.
 */
package app.ui.motion

import android.animation.Animator

/**
 * 简化的 AnimatorListener，仅在动画结束时执行回调。
 */
class AnimatorEndListener(
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationStart(animator: Animator) = Unit
    /**
     * Android also calls this after a cancel, so onEnd runs then too.
     */
    override fun onAnimationEnd(animator: Animator) {
        onEnd.invoke()
    }
}
