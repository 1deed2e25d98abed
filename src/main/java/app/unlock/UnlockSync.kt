package app.unlock

import account.UserSession

/** Whether unlocks are sent to the server: only a signed-in user's unlocks are kept there. */
object UnlockSync {
    fun isEnabled(): Boolean = UserSession.isLogin()
}
