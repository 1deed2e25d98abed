package ui.me

import androidx.lifecycle.MutableLiveData

object LoginState {

    /**
     * Both properties refer to the same object. It holds no value until markLoggedIn runs.
     */
    val _loggedInStatus = MutableLiveData<Boolean>()
    val loggedInStatus = _loggedInStatus

    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun markLoggedIn() {
        loggedInStatus.value = true
    }
}
