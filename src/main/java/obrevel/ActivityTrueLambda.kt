/*
 * A no-argument callback that opens the app settings screen for the activity and then returns
 * true.
 */
package obrevel

import app.util2.SystemUtils
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity

class ActivityTrueLambda(private val activity: ObreVelActivity) : kotlin.jvm.functions.Function0<Boolean> {
    override fun invoke(): Boolean {
        SystemUtils.openAppSettings(activity)
        return true
    }
}
