/*
 * Saves the profile edits. A changed picture is uploaded first so editRequest carries its new
 * image reference, then editRequest is sent, the session copy is refreshed on success, and the
 * outcome is posted to mutableSaved.
 */
package ui.userprofile

import app.core.AppSetupHelper
import kotlinx.coroutines.CoroutineScope

class UpdateUserInfoSuspend(private val viewModel: UserProfileViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (viewModel.isPictureChanged()) {
                viewModel.uploadPhoto()
            }
            val result = viewModel.repository.userUpdate(viewModel.editRequest)
            viewModel.apply {
                if (result) {
                    saveUserInfo()
                }
                mutableSaved.value = result
            }
        } catch (e: Exception) {
            // Any failure, including one from the upload, posts false.
            viewModel.mutableSaved.value = false
            AppSetupHelper.reportException(e)
        }
    }
}
