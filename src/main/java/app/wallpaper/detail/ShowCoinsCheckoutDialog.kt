/*
 * Builds the coins checkout dialog from the given args and shows it through AnalyticsEvents'
 * showDialogSafely. Its unlock and cancel callbacks go to the activity's coins entry handlers, and
 * dismissal goes to the view model's unlockByCoin.
 */
package app.wallpaper.detail

import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvents
import app.coins2.CoinsCheckoutFragment
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ShowCoinsCheckoutDialog(private val activity: WallpaperDetailActivity): (CoinsCheckoutArgs) -> Unit {
    override fun invoke(args: CoinsCheckoutArgs) {
        with(activity) {
            val dialog = CoinsCheckoutFragment()
            dialog.arguments = bundleOf("arguments_args" to args)
            dialog.onUnlock = showCoinsEntry
            dialog.onCancel = hideCoinsEntry
            // Its OK spends the coins.
            dialog.onDismiss = { wallpaperViewModel.unlockByCoin() }
            // Stored on the activity before showing, so the reference is set by the time the
            // dialog appears.
            coinsCheckoutFragment = dialog
            with(AnalyticsEvents) {
                showDialogSafely(dialog, supportFragmentManager, TAG)
            }
        }
    }
}
