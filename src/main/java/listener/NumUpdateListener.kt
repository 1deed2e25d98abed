package listener

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView

/**
 * Moves a Lottie view's progress with the animator's value (kind 2: the battery number view).
 */
class NumUpdateListener(private val view: LottieAnimationView, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.progress = animation.animatedValue as Float
    }
}
