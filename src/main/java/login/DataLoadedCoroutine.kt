package login

import com.google.firebase.auth.FirebaseUser
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** After Firebase sign-in: stores the user and goes on to the profile (the Java hub starts it). */
class DataLoadedCoroutine(
    private val activity: LoginActivity,
    private val user: FirebaseUser?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.onResultFirebaseUser(user, true)
    }
}
