/*
 * Event handler that only shows the network error toast on the coins center; the Unit argument
 * carries no data.
 */
package app.coins

import app.util.AppUtils
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class ShowNetworkErrorHandler(private val activity: CoinsCenterActivity) :
    Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        AppUtils.showToast(
            activity, R.string.network_error
        )
    }
}
