/*
 * Watches each loop repetition. Once the view is marked ended, it switches to the end range,
 * played once, with ChargeEndActionListener attached.
 */
package widget.charge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tallatro.widget.ChargeView

class ChargeRepeatListener(private val chargeView: ChargeView) : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {
        if (!chargeView.ended) return
        // Without ranges the loop keeps going, and the check runs again on the next repeat.
        val ranges = chargeView.ranges ?: return
        chargeView.removeAllAnimatorListeners()
        chargeView.addAnimatorListener(ChargeEndActionListener(chargeView))
        chargeView.setMinAndMaxFrame(ranges.endRange.from, ranges.endRange.to)
        // A repeat count of 0 plays the end segment once, so it ends and the end listener can run
        // the end action.
        chargeView.setRepeatCount(0)
        chargeView.playAnimation()
    }
}
