/*
 * Opens the subscription screen with "coin_center" as its entry point tag; the Unit argument is
 * ignored.
 */
package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity

internal class OpenSubscribeAction(private val activity: CoinsCenterActivity) :
    Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        SubscribeActivity.start(activity, "coin_center")

    }
}
