/*
 * Ignores its Unit argument and shows the MoreAdCoinsReward placement over the coins center.
 */
package app.coins

import ads.MoreAdCoinsReward
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

internal class LaunchSurveyAction(private val activity: CoinsCenterActivity) :
    Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        MoreAdCoinsReward.show(activity)
    }
}
