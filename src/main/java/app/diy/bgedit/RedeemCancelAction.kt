package app.diy.bgedit

import app.telemetry.AnalyticsTracker
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity

/**
 * Cancel of the leave-the-edit dialog: logs the tap and lets the dialog close.
 */
class RedeemCancelAction(private val activity: DiyBgEditActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        AnalyticsTracker.logEvent("diy_redeem_pop", "cancel_click", activity.buildAnalyticsBundle())
        return true
    }
}
