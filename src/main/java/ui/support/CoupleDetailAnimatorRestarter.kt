package ui.support

import android.animation.Animator
import com.tallatro.wallpaper.ui.views.CoupleWallpaperDetailLayout

class CoupleDetailAnimatorRestarter(private val layout: CoupleWallpaperDetailLayout) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        // Restarts the same animator on every end while autoPlay is true; clearing autoPlay stops
        // the loop after the current run. The restart goes through the looper a moment later, not
        // from inside the end callback, so the screen's other work runs between two loops.
        if (layout.autoPlay) {
            layout.postDelayed({ if (layout.autoPlay) animator.start() }, 1)
        }
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
