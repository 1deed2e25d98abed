package login

import com.tallatro.wallpaper.ui.user.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A failed Firebase sign-in: the screen shows its failure toast (the Java hub starts it). */
class DataLoadFailedCoroutine(
    private val activity: LoginActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.onResultFirebaseUser(null, true)
    }
}
