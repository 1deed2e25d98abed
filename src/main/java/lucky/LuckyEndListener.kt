/*
 * When the animator it listens to ends, reads the view's current index and passes it to
 * view.onLuckyEnd, if that is set.
 */
package lucky

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyView

internal class LuckyEndListener(private val view: LuckyView) : AnimatorListenerAdapter() {
    @Override
    public override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val currentIndex = view.getCurrentIndex()
        view.onLuckyEnd?.invoke(currentIndex)
    }
}
