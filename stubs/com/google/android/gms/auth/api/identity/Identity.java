// Stand-in for Google Identity Services' entry point (com.google.android.gms.auth.api.identity).
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Returns a local client that never contacts Play services.
 */
public final class Identity {

    private Identity() {
    }

    @NonNull
    public static SignInClient getSignInClient(@NonNull Activity activity) {
        return new SignInClient(activity);
    }

    @NonNull
    public static SignInClient getSignInClient(@NonNull Context context) {
        return new SignInClient(context);
    }
}
