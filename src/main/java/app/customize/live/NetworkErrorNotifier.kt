/*
 * Shows the network_error string as a toast on the held activity whenever invoked; nothing else
 * happens.
 */
package app.customize.live

import app.util.AppUtils
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class NetworkErrorNotifier(
    private val activity: CustomizeLiveActivity,
) : Function0<Unit> {
    override fun invoke() {
        AppUtils.showToast(activity, R.string.network_error)
    }
}
