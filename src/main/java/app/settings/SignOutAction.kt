/*
 * Handles the sign-out dialog's confirm click by logging it. Only when a network connection exists
 * does it sign out of Firebase; if no user remains, it then clears the session and updates the
 * logout control. Errors are reported, and it always returns true.
 */
package app.settings

import account.UserSession as AuthManager
import app.core.AppSetupHelper
import app.telemetry.AnalyticsTracker
import app.wallpaper.util.isNetworkConnected
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity

class SignOutAction(
    private val activity: SettingsActivity
) : () -> Boolean {

    override fun invoke(): Boolean {
        AnalyticsTracker.logEvent("sign_out_pop", "yes_click", null)
        val activity = this.activity
        if (activity.isNetworkConnected()) {
            try {
                val auth = AuthManager.firebaseAuth
                auth.signOut()
                if (auth.currentUser == null) {
                    AuthManager.onSignedOut()
                    activity.updateLogoutVisibility()
                }
            } catch (ex: Exception) {
                AppSetupHelper.reportException(ex)
            }
        }
        return true
    }
}
