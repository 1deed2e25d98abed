/*
 * Callback that passes the bridge's activity to SystemUtils.openAppSettings and always returns
 * true.
 */
package app.wallpaper.diy

import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge
import app.util2.SystemUtils

class StoragePermissionRequest(private val bridge: DiyGetImageBridge) : () -> Boolean {

    override fun invoke(): Boolean {
        SystemUtils.openAppSettings(bridge.compatActivity)
        return true
    }
}
