package login

import android.app.Activity
import app.login.requireLogin

/** A login gate with a first step that runs whether or not the user is signed in. */
object LoginChecker {
    /** Runs first, then the action for a signed-in user; a signed-out user gets the sign-in screen. */
    @JvmStatic
    fun runAfterLogin(activity: Activity, source: String, first: () -> Unit, action: () -> Unit) {
        first()
        requireLogin(activity, source, action)
    }
}

/** The first step of a login gate that has nothing to do before it. */
object LoginSource : () -> Unit {
    override fun invoke() = Unit
}
