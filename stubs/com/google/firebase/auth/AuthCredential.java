// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase.auth): a provider's token to sign in with.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AuthCredential {

    private final String provider;
    @Nullable
    private final String idToken;

    AuthCredential(@NonNull String provider, @Nullable String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    @NonNull
    public String getProvider() {
        return provider;
    }

    @Nullable
    String getIdToken() {
        return idToken;
    }
}
