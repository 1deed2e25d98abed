// Stand-in for Firebase Authentication's FacebookAuthProvider (com.google.firebase.auth): wraps a Facebook access token.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    /** With no auth server to check the token against, the credential carries only its provider. */
    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential(PROVIDER_ID, null);
    }
}
