/*
 * Animates the coins entry balance. It hides the subscribe icon, shows the coins entry layout,
 * waits 300 ms, then runs an int animator whose every frame writes the value into the layout. When
 * the animation ends, it calls onComplete and launches the delayed coins dialog dismissal.
 */
package app.wallpaper.detail

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import app.coins.CoinManager
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import app.dispatch.hide
import app.dispatch.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun startCoinCloseAnim(activity: WallpaperDetailActivity, delta: Int, onComplete: () -> Unit) {
    val ivSubscribe = activity.binding.ivSubscribe
    ivSubscribe.hide()
    activity.binding.coinsEntryLayout.apply { show() }
    delay(300L)
    val c = CoinManager.getCurrentBalance()
    // With a balance of 50 and a delta of 20, this counts from 50 to 70; a negative delta counts
    // down.
    val animator = ValueAnimator.ofInt(c,delta + c)
    animator.addUpdateListener { UpdateCoinBalance(activity, animator)() }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            onComplete()
            with(activity) { lifecycleScope.launch { delayDismissCoinLayout(activity) } }
        }
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    })
    animator.start()
}
