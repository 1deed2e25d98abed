package app.login

import android.app.Activity
import android.content.Intent
import account.UserSession
import app.analytics.ActivityScopeUtils
import app.util.AppUtils
import com.tallatro.wallpaper.ui.user.login.LoginActivity

/** What a login gate does for a signed-out user by default: opens the sign-in screen for the source. */
object DefaultLoginCallback : (Activity, String) -> Unit {
    override fun invoke(activity: Activity, source: String) {
        val intent = ActivityScopeUtils.putSource(Intent(activity, LoginActivity::class.java), source)
        AppUtils.startActivitySafely(activity, intent)
    }
}

/** Runs the action for a signed-in user; otherwise hands the activity and source to onSignedOut. */
fun checkLogin(activity: Activity, source: String, onSignedOut: (Activity, String) -> Unit, action: () -> Unit) {
    if (UserSession.isLogin()) action() else onSignedOut(activity, source)
}

/** Runs the action for a signed-in user; otherwise opens the sign-in screen. */
fun requireLogin(activity: Activity, source: String, action: () -> Unit) =
    checkLogin(activity, source, DefaultLoginCallback, action)
