package app.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.tallatro.wallpaper.ui.user.login.LoginActivity;

import app.analytics.AnalyticsEvents;

// Google one-tap sign-in could not start: the failure is printed and logged as a failed sign-in.
public final class GoogleSignInFailureListener implements OnFailureListener {

    public final LoginActivity activity;

    public GoogleSignInFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        e.printStackTrace();
        AnalyticsEvents.INSTANCE.logSignInResult("google", "fail");
    }
}
