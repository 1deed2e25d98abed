package ui.me

import account.UserSession
import androidx.lifecycle.MutableLiveData

object LoginState {

    @JvmField
    val instance: LoginState = this

    /**
     * Both properties refer to the same object. It holds no value until markLoggedIn runs.
     */
    val _loggedInStatus = MutableLiveData<Boolean>()
    val loggedInStatus = _loggedInStatus

    val isLogin: Boolean get() = UserSession.isLogin()

    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun markLoggedIn() {
        loggedInStatus.value = true
        // Its callers changed a list the Me tab shows (a like, a save, a block, an unlock): it reloads.
        events.AppEvents.refreshEvent.value = true
    }
}
