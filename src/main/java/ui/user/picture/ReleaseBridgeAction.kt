/*
 * Function object that calls SystemUtils.openAppSettings with the bridge's activity and then
 * returns true.
 */
package ui.user.picture

import app.util2.SystemUtils
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge

class ReleaseBridgeAction(
    private val bridge: UserPictureBridge
) : () -> Boolean {
    override fun invoke(): Boolean {
        SystemUtils.openAppSettings(bridge.activity)
        return true
    }
}
