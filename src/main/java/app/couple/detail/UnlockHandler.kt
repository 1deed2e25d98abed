/*
 * A function on a coin count: each call shows an UnlockDialogFragment built from that count and
 * the activity's overlay actions, through AnalyticsEvents.showDialogSafely under the tag "unlock".
 */
package app.couple.detail

import app.analytics.AnalyticsEvents
import app.clicklisteners.UnlockDialogFragment
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity

class UnlockHandler(
    private val activity: CoupleWallpaperDetailActivity
) : (Int) -> Unit {
    override fun invoke(coinCount: Int) {
        AnalyticsEvents.showDialogSafely(
            UnlockDialogFragment.newInstance(
                coinCount,
                activity.showOverlayAction,
                activity.hideOverlayAction
            ),
            activity.supportFragmentManager,
            "unlock"
        )
    }
}
