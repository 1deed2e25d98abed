package app.animation

import android.animation.ValueAnimator
import app.jalronix.JalroNixFragment

/** Mode 1: the check-in dialog's count-up shows each value on its balance row. */
class AnimatorUpdateListener(private val target: Any, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            1 -> {
                val fragment = target as JalroNixFragment
                if (fragment.isAdded) {
                    fragment.binding.fakeCoinsEntryLayout.setBalanceNumber(animation.animatedValue as Int)
                }
            }
        }
    }
}
