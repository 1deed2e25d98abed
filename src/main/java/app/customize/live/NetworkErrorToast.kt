/*
 * Each call shows the network_error string as a toast on the held activity; it returns nothing and
 * keeps no state.
 */
package app.customize.live

import app.util.AppUtils
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class NetworkErrorToast(
    private val activity: CustomizeLiveActivity,
) : Function0<Unit> {
    override fun invoke() {
        AppUtils.showToast(activity, R.string.network_error)
    }
}
