/*
 * On animation end, puts the list layout's relFg view back at zero vertical translation; the
 * start, cancel and repeat callbacks do nothing.
 */
package ui.support

import android.animation.Animator
import com.tallatro.wallpaper.ui.views.CoupleWallpaperListLayout

class CoupleListAnimatorReset(private val layout: CoupleWallpaperListLayout) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        layout.binding.relFg.translationY = 0f
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
