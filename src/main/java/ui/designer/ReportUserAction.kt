package ui.designer

import app.telemetry.AnalyticsTracker
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

/**
 * Dismisses the popup, reports the user and logs the click.
 */
class ReportUserAction(private val activity: DesignerActivity) : () -> Unit {
    override fun invoke() {
        val a = activity
        a.popupWindow?.dismiss()
        a.reportUser()
        AnalyticsTracker.logEvent("designer", "report_click", a.viewModel.copyState())
    }
}
