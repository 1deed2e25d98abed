/*
 * Passes the pair to the activity's showRewardDialog, first value as the first argument and second
 * as the second.
 */
package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

internal class UpdateCountersAction(private val activity: CoinsCenterActivity) :
    Function1<Pair<Int, Int>, Unit> {
    override fun invoke(value: Pair<Int, Int>) {
        activity.showRewardDialog(
            value.first as Int,
            value.second as Int
        )
    }
}
