package ui.support

import android.animation.Animator
import com.tallatro.wallpaper.ui.views.CoupleWallpaperDetailLayout

class CoupleDetailAnimatorRestarter(private val layout: CoupleWallpaperDetailLayout) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        // Restarts the same animator on every end while autoPlay is true; clearing autoPlay stops
        // the loop after the current run.
        if (layout.autoPlay) {
            animator.start()
        }
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
