// Stand-in for Firebase's ComponentRegistrar (com.google.firebase.components): a source of components.
package com.google.firebase.components;

import androidx.annotation.NonNull;

import java.util.List;

public interface ComponentRegistrar {
    @NonNull
    List<Component<?>> getComponents();
}
