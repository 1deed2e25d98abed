/*
 * Turns the Google sign-in activity result into a Firebase sign-in and logs whether an ID token
 * was obtained.
 */
package login

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.analytics.AnalyticsEvents
import app.dispatch2.TaskDispatcher
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GoogleAuthProvider
import com.tallatro.wallpaper.ui.user.login.LoginActivity

/**
 * Takes the Google one-tap result: its ID token signs in to Firebase, and the task's completion
 * goes to the login screen's handler (TaskDispatcher), which loads the user.
 */
class LoginResultHandler(private val activity: LoginActivity) : ActivityResultCallback<ActivityResult> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        try {
            // This call throws ApiException when the sign-in failed or was cancelled; that case
            // lands in the catch below and is logged as a failure.
            val credential = Identity.getSignInClient(activity).getSignInCredentialFromIntent(result.data)
            val idToken = credential.googleIdToken
            // A credential without a Google ID token cannot be passed to Firebase, so it counts as
            // a failure and stops here.
            if (idToken == null) {
                AnalyticsEvents.logSignInResult("google", "fail")
                return
            }
            // "success" only means a token came back; the Firebase sign-in that follows can still
            // fail.
            AnalyticsEvents.logSignInResult("google", "success")
            // Because the listener is bound to the activity, it is removed when the activity
            // stops.
            activity.auth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
                .addOnCompleteListener(activity, TaskDispatcher(activity, 1) as OnCompleteListener<AuthResult>)
        } catch (e: ApiException) {
            AnalyticsEvents.logSignInResult("google", "fail")
        }
    }
}
