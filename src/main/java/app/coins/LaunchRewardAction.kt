/*
 * Ignores its Unit argument and shows the DailyCoinsReward placement over the coins center.
 */
package app.coins

import ads.DailyCoinsReward
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

internal class LaunchRewardAction(private val activity: CoinsCenterActivity) :
    Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        DailyCoinsReward.show(activity)
    }
}
