/*
 * Runs callbacks around an animation on a mystery wallpaper view. startAction runs when it starts.
 * When it ends, the view is set to GONE and then endAction runs.
 */
package app.ui.mystery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView

class MysteryViewFadeListener(
    val view: MysteryWallpaperView,
    val endAction: () -> Unit,
    val startAction: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Hidden first, so endAction already sees the view removed from layout.
        view.visibility = View.GONE
        endAction()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        startAction()
    }
}
