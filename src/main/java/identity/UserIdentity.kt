package identity

import android.content.Context
import android.content.SharedPreferences
import com.tallatro.wallpaper.WallpaperApplication

/**
 * Who the requests speak for: the Firebase user id on register and login (kept under
 * "firebase_user_id"), the user key the backend gave on sign-in (under "user_key") on the others.
 */
object UserIdentity {
    private var cachedFirebaseId = ""

    fun getCachedFirebaseId(): String = cachedFirebaseId

    fun setCachedFirebaseId(firebaseId: String) {
        cachedFirebaseId = firebaseId
    }

    fun getPrefs(): SharedPreferences =
        WallpaperApplication.context.getSharedPreferences("user_identity", Context.MODE_PRIVATE)

    /** Empty until a sign-in stores the key. */
    fun userKey(): String = getPrefs().getString("user_key", "") ?: ""
}
