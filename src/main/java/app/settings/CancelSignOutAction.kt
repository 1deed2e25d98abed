/*
 * Logs the sign-out dialog's cancel click and always returns true.
 */
package app.settings

import app.telemetry.AnalyticsTracker

object CancelSignOutAction : () -> Boolean {

    override fun invoke(): Boolean {
        AnalyticsTracker.logEvent("sign_out_pop", "cancel_click", null)
        return true
    }
}
