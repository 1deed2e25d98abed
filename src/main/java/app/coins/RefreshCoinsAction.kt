/*
 * Tries to show the coins reward placement. If it cannot be shown, reward state is reset and any
 * reward dialog closed. Task coins are reset either way.
 */
package app.coins

import app.analytics.AnalyticsEvents
import ads.AdCoinsRewardPlacement
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

internal class RefreshCoinsAction(private val activity: CoinsCenterActivity) : Function0<Unit> {
    override fun invoke() {
        if (!AdCoinsRewardPlacement.tryShow(activity, true)) {
            activity.rewardViewModel.resetState()

            activity.rewardDialog?.let { AnalyticsEvents.dismissDialogSafely(it) }
        }
        activity.taskViewModel.resetCoins()
    }
}
