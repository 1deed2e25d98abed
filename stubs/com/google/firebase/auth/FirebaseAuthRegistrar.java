// Stand-in for Firebase Authentication's FirebaseAuthRegistrar (com.google.firebase.auth): provides FirebaseAuth to the FirebaseApp.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebaseAuthRegistrar implements ComponentRegistrar {

    @NonNull
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.of(FirebaseAuth.class, FirebaseAuth::new));
    }
}
