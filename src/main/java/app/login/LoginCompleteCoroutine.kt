package app.login

import android.net.Uri
import app.core.AppSetupHelper

// Body of the loginComplete coroutine: shows loading while the user info is submitted.
suspend fun LoginCompleteViewModel.LoginCompleteCoroutine(extra: String, photoUri: Uri, name: String, birthday: String) {
    loadingState.value = true
    try {
        submitInfo(photoUri, name, birthday)
        loadingState.value = false
    } catch (e: Exception) {
        AppSetupHelper.reportException(e)
        loadingState.value = false
        // Any exception clears loading and reports completion false, so observers always see an
        // outcome.
        completeState.value = false
    }
}

/** The same body as a coroutine block, as the Java click hub starts it. */
class LoginCompleteCoroutine(
    private val viewModel: LoginCompleteViewModel,
    private val extra: String,
    private val photoUri: Uri,
    private val name: String,
    private val birthday: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.LoginCompleteCoroutine(extra, photoUri, name, birthday)
    }
}
