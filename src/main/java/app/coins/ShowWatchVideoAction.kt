/*
 * Opens WatchVideoDialog with args stored under "arguments_args", where the dialog reads them. The
 * args hold the source, the coin balance (0 when unset), the count and the report extras. A short
 * toast asking for more coins is shown with it.
 */
package app.coins

import android.widget.Toast
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.data.model.args.WatchVideoArgs
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class ShowWatchVideoAction(private val activity: CoinsCenterActivity) :
    Function1<Int, Unit> {
    override fun invoke(count: Int) {
        val args = WatchVideoArgs(
            activity.source,
            activity.coinsViewModel.coinBalance.value ?: 0,
            count, activity.coinsViewModel.reportExtras
        )
        WatchVideoDialog().apply {
            arguments = bundleOf("arguments_args" to args)
        }.also { dialog ->
            AnalyticsEvents.showDialogSafely(dialog, activity.supportFragmentManager, activity.tag)
            Toast.makeText(
                activity.applicationContext,
                R.string.get_more_coins_to_unlock,
                Toast.LENGTH_SHORT
            ).show()
            // Detaches every dailyCoinsToast observer owned by the activity, so later events stop
            // reaching this action until ObserveBalanceAction subscribes again.
            activity.coinsViewModel.dailyCoinsToast.removeObservers(activity)
        }
    }
}
