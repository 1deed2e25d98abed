/*
 * Holds the state of the profile-completion screen: submitInfo uploads a local photo when needed,
 * registers the name, photo and birthday, stores the returned login info and copies name and photo
 * onto the Firebase user. loading and complete are read-only views over the mutable states that
 * the submitting code writes.
 */
package app.login

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import account.UserSession
import app.wallpaper.util.isHttpUri
import com.tallatro.wallpaper.data.source.WallpapersRepository
import java.io.File

class LoginCompleteViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    val completeState = MutableLiveData<Boolean>()
    val complete: LiveData<Boolean> = completeState

    /**
     * Exceptions from the upload or registration reach the caller; completeState is set through
     * .value, which LiveData allows only on the main thread.
     */
    suspend fun submitInfo(photoUri: Uri, nickname: String, birthday: String) {
        // Remote photos are used as they are, local files are uploaded first
        val userPhoto = if (isHttpUri(photoUri)) {
            photoUri.toString()
        } else {
            val file = File(photoUri.path ?: "")
            wallpapersRepository.uploadPicture(file)
        }
        val registerParams = JsonObject().apply {
            addProperty("name", nickname); addProperty("img", userPhoto); addProperty("birthday", birthday)
        }
        val loginInfo = wallpapersRepository.userRegister(registerParams)
        // An empty login info marks completion as failed and skips both saving and the profile
        // update.
        completeState.value = !loginInfo.isEmpty()
        if (!loginInfo.isEmpty()) {
            UserSession.saveUserInfo(loginInfo)
            UserSession.firebaseUser?.apply {
                val profile = com.google.firebase.auth.UserProfileChangeRequest.Builder().run {
                    setDisplayName(nickname); setPhotoUri(Uri.parse(userPhoto)); build()
                }
                updateProfile(profile).addOnCompleteListener{ if (it.isSuccessful) Log.d("LoginComplete", "Firebase User profile updated.") }
            }
        }
    }
}
