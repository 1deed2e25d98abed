package ui.designer

import app.telemetry.AnalyticsTracker
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

/**
 * Dismisses the popup, refreshes the user and logs the click.
 */
class ReportUserAction(private val activity: DesignerActivity) : () -> Unit {
    override fun invoke() {
        val a = activity
        a.popupWindow?.dismiss()
        a.refreshUser()
        AnalyticsTracker.logEvent("designer", "report_click", a.viewModel.copyState())
    }
}
