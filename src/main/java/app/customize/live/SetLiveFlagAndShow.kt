/*
 * Marks that battery permission was requested before opening this app's settings screen, then
 * always returns true.
 */
package app.customize.live

import app.util2.SystemUtils
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

class SetLiveFlagAndShow(
    private val activity: CustomizeLiveActivity,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        activity.batteryPermissionRequested = true
        SystemUtils.openAppSettings(activity)
        return true
    }
}
