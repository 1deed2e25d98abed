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
