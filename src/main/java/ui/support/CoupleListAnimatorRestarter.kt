/*
 * Loops an animator for the list layout: each time it ends while autoPlay is true, it is started
 * again at once from inside the end callback.
 */
package ui.support

import android.animation.Animator
import com.tallatro.wallpaper.ui.views.CoupleWallpaperListLayout

class CoupleListAnimatorRestarter(private val layout: CoupleWallpaperListLayout) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        if (layout.autoPlay) {
            animator.start()
        }
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
