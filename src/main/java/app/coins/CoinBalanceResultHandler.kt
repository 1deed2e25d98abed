/*
 * Handles a reward claim result for the coins center. Success saves and animates the derived
 * balance, and failure shows a network error toast. Both paths then reset reward and task state
 * and close the reward dialog.
 */
package app.coins

import app.analytics.AnalyticsEvents
import app.util.AppUtils
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class CoinBalanceResultHandler(private val activity: CoinsCenterActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            val rewardCount = activity.rewardViewModel.rewardState
            // Counts of zero or below give 0; otherwise the count is doubled, so 5 becomes 10.
            val balance = (if (rewardCount <= 0) 0 else rewardCount * 2)

            activity.coinsViewModel.apply {
                saveCoinBalance(balance, 22)
                animateCoinBalance(balance)
            }

        } else {
            AppUtils.showToast(activity, R.string.network_error)
        }

        activity.rewardViewModel.resetState()
        activity.taskViewModel.resetCoins()


        activity.rewardDialog?.let {
            AnalyticsEvents.dismissDialogSafely(
                it
            )
        }
    }
}
