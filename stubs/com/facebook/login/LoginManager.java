// Stand-in for the Facebook SDK (not served): Facebook login, which completes on the main thread with a local
// account (a local access token) so the signed-in flows run.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.d("LoginManager", "log in (stand-in, local account) with " + permissions);
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> c = callback;
            if (c != null) {
                c.onSuccess(new LoginResult(new AccessToken("local-facebook-token", "local-facebook-user")));
            }
        });
    }
}
