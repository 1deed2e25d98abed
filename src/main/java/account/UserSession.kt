package account

import android.content.SharedPreferences
import android.os.Looper
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.tallatro.wallpaper.data.model.user.UserInfo
import identity.UserIdentity
import login.LoginSyncState

/**
 * The signed-in user: the Firebase account and the backend's user info, kept in the "user_identity"
 * prefs that the requests read ("firebase_user_id", "user_key"). Signed in once the backend's key
 * is stored.
 */
object UserSession {

    val instance: UserSession get() = this

    val auth: FirebaseAuth get() = FirebaseAuth.getInstance()
    val firebaseAuth: FirebaseAuth get() = auth
    val firebaseUser: FirebaseUser? get() = auth.currentUser

    val prefs: SharedPreferences get() = UserIdentity.getPrefs()

    /** The sign-in state the Me tab follows (LoginState). */
    val loggedIn: MutableLiveData<Boolean> get() = ui.me.LoginState.loggedInStatus

    var userId = ""

    @get:JvmName("userNameValue")
    var userName = ""
    var photoUrl = ""
    var authState = 0

    val key: String get() = UserIdentity.userKey()

    fun getUserKey(): String = key

    fun currentUserKey(): String = key

    fun isLogin(): Boolean = key.isNotEmpty()

    fun isLoggedIn(): Boolean = isLogin()

    fun getUserName(): String {
        if (userName.isEmpty()) userName = prefs.getString("user_name", "") ?: ""
        return userName
    }

    fun getTitle(): String = getUserName()

    /** Stores what the backend returned for the user; its key makes the session signed in. */
    fun saveUserInfo(userInfo: UserInfo) {
        val signingIn = !isLogin()
        userName = userInfo.name
        photoUrl = userInfo.img ?: ""
        authState = userInfo.isAuth
        prefs.edit {
            putString("user_key", userInfo.key)
            putString("user_name", userName)
            putString("user_photo_url", photoUrl)
            putInt("user_auth_state", authState)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) loggedIn.value = true else loggedIn.postValue(true)
        // The main screen syncs on a sign-in (not on each later save of the user's info).
        if (signingIn) LoginSyncState.loginSyncEvent.run { if (Looper.myLooper() == Looper.getMainLooper()) value = true else postValue(true) }
    }

    /** Forgets the user once Firebase has signed out. */
    fun onSignedOut() {
        userId = ""
        userName = ""
        photoUrl = ""
        authState = 0
        UserIdentity.setCachedFirebaseId("")
        prefs.edit {
            remove("user_key")
            remove("firebase_user_id")
            remove("user_name")
            remove("user_photo_url")
            remove("user_auth_state")
        }
        loggedIn.value = false
        LoginSyncState.loginSyncEvent.value = false
    }
}
