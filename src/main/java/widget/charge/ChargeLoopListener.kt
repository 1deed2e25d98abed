/*
 * First hand-off in the charge animation. When the current run ends, the view switches to the loop
 * range from the given ranges, repeats it without limit, and installs ChargeRepeatListener to
 * watch each repetition. Listeners are removed before the new one is added.
 */
package widget.charge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.tallatro.charge.data.model.ChargeRanges
import com.tallatro.widget.ChargeView

class ChargeLoopListener(private val chargeView: ChargeView, private val ranges: ChargeRanges) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        chargeView.removeAllAnimatorListeners()
        chargeView.addAnimatorListener(ChargeRepeatListener(chargeView))
        chargeView.setMinAndMaxFrame(ranges.loopRange.from, ranges.loopRange.to)
        chargeView.setRepeatCount(ValueAnimator.INFINITE)
        chargeView.playAnimation()
    }
}
