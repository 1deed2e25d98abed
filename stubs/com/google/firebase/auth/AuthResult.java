// Stand-in for Firebase Authentication's AuthResult (com.google.firebase.auth): the signed-in user.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class AuthResult {

    @Nullable
    private final FirebaseUser user;

    AuthResult(@Nullable FirebaseUser user) {
        this.user = user;
    }

    @Nullable
    public FirebaseUser getUser() {
        return user;
    }
}
