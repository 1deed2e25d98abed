/*
 * Removes and then re-adds the activity's native ad listener on the coins center native placement,
 * and only after that shows the placement.
 */
package app.coins

import ads.CoinsCenterNative
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

internal class OfferWallAction(private val activity: CoinsCenterActivity) :
    Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        with(CoinsCenterNative) {
            removeListener(activity.nativeAdListener)
            addListener(activity.nativeAdListener)
            show(activity)
        }
    }
}
