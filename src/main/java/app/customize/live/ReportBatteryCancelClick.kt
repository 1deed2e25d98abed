/*
 * Logs the battery permission cancel click with no parameters and always returns true.
 */
package app.customize.live

import app.analytics.AnalyticsEvents

object ReportBatteryCancelClick : Function0<Boolean> {
    override fun invoke(): Boolean {
        AnalyticsEvents.logEventNoParams("battery_permission", "cancel_click")
        return true
    }
}
