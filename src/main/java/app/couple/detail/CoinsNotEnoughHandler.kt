/*
 * Acts as a function on CoinsNotEnoughArgs: each call builds a CoinsNotEnoughFragment from the
 * args and the activity's overlay show and hide actions, then hands it to
 * AnalyticsEvents.showDialogSafely with the activity's fragment manager and TAG.
 */
package app.couple.detail

import app.analytics.AnalyticsEvents
import app.coins2.CoinsNotEnoughFragment
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity

class CoinsNotEnoughHandler(
    private val activity: CoupleWallpaperDetailActivity
) : (CoinsNotEnoughArgs) -> Unit {
    override fun invoke(args: CoinsNotEnoughArgs) {
        AnalyticsEvents.showDialogSafely(
            CoinsNotEnoughFragment.newInstance(
                args,
                activity.showOverlayAction,
                activity.hideOverlayAction
            ),
            activity.supportFragmentManager,
            activity.TAG
        )
    }
}
