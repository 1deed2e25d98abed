/*
 * Opens WatchMoreDialog with the report args under "arguments_args", shown with the activity's
 * tag. It then refreshes the reward item straight away, not after the dialog closes.
 */
package app.coins

import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvents
import app.reward.WatchMoreDialog
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

internal class ShowCoinReportAction(private val activity: CoinsCenterActivity) :
    Function1<CoinMoreReportArgs, Unit> {
    override fun invoke(value: CoinMoreReportArgs) {
        WatchMoreDialog().apply {
            arguments = bundleOf("arguments_args" to value)
        }.also { dialog ->
            AnalyticsEvents.showDialogSafely(dialog, activity.supportFragmentManager, activity.tag)
        }
        activity.refreshRewardItem()
    }
}
