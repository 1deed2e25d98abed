/*
 * Subscribes ShowWatchVideoAction, wrapped in EventObserver, to the daily coins toast events, with
 * the activity as lifecycle owner. That action later removes these observers itself.
 */
package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import ui.viewmodel.EventObserver

internal class ObserveBalanceAction(private val activity: CoinsCenterActivity) :
    Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        with(activity) {
            coinsViewModel.dailyCoinsToast.observe(
                activity,
                EventObserver(ShowWatchVideoAction(activity))
            )
        }
    }
}
