/*
 * Per-frame update for the balance animator: writes the animator's current animated value, as
 * text, into the coins entry layout's balance.
 */
package app.wallpaper.detail

import android.animation.ValueAnimator
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class UpdateCoinBalance(private val activity: WallpaperDetailActivity,
                                private val animator: ValueAnimator
) : () -> Unit {
    override fun invoke() {
        with(activity) { activity.binding.coinsEntryLayout.setBalanceText(animator.animatedValue.toString()) }
    }
}
