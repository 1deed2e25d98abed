/*
 * Builds the not-enough-coins dialog from the given args and the activity's coins entry show and
 * hide handlers, then shows it through showDialogSafely. Unlike the checkout dialog, it is not
 * stored on the activity.
 */
package app.wallpaper.detail

import app.analytics.AnalyticsEvents
import app.coins2.CoinsNotEnoughFragment
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ShowCoinsNotEnoughDialog(private val activity: WallpaperDetailActivity): (CoinsNotEnoughArgs) -> Unit {
    override fun invoke(args: CoinsNotEnoughArgs) {
        with(activity) {
            val dialog = CoinsNotEnoughFragment.newInstance(args, showCoinsEntry, hideCoinsEntry)
            with(AnalyticsEvents) {
                showDialogSafely(dialog, supportFragmentManager, TAG)
            }
        }
    }
}
