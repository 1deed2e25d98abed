package login

import androidx.lifecycle.MutableLiveData

/** Login changes (true: signed in, false: signed out); the main screen syncs on each sign-in. */
object LoginSyncState {
    val loginSyncEvent = MutableLiveData<Boolean>()
}
