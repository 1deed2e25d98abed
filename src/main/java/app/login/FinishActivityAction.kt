/*
 * Action that closes the given login-complete activity, then reports true.
 */
package app.login

import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity

class FinishActivityAction(private val activity: LoginCompleteActivity) : () -> Boolean {
    override fun invoke(): Boolean { activity.finish(); return true }
}
