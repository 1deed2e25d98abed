/*
 * Shows the network error toast and resets task coins; it sends no new request itself.
 */
package app.coins

import app.util.AppUtils
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class RetryOnNetworkError(private val activity: CoinsCenterActivity) : Function0<Unit> {
    override fun invoke() {
        AppUtils.showToast(activity, R.string.network_error)
        activity.taskViewModel.resetCoins()
    }
}
