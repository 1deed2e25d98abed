package app.diy.bgedit

import app.diy.resource.deleteAllCropAndTempFile
import app.telemetry.AnalyticsTracker
import app.wallpaper.util.AppCoroutineScope
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import kotlinx.coroutines.launch

/**
 * OK of the leave-the-edit dialog: drops the crop and temp files, logs the tap and closes the screen.
 */
class RedeemOkAction(private val activity: DiyBgEditActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        AppCoroutineScope.launch { deleteAllCropAndTempFile() }
        AnalyticsTracker.logEvent("diy_redeem_pop", "ok_click", activity.buildAnalyticsBundle())
        activity.finish()
        return true
    }
}
