package gravity

import app.util2.SystemUtils
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity

class OpenBatterySettings(
    private val activity: CustomizeGravityActivity,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // The flag is set before app settings open, so onResume reports the result once.
        activity.batteryPermissionRequested = true
        SystemUtils.openAppSettings(activity)
        return true
    }
}
