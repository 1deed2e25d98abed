// Stand-in for Firebase's Component (com.google.firebase.components): a type a FirebaseApp can provide, with its factory.
package com.google.firebase.components;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

public final class Component<T> {

    public interface Factory<T> {
        @NonNull
        T create(@NonNull FirebaseApp app);
    }

    private final Class<T> type;
    private final Factory<T> factory;

    private Component(Class<T> type, Factory<T> factory) {
        this.type = type;
        this.factory = factory;
    }

    /**
     * The real Component.of wraps a ready instance; this stub's of takes a factory that runs on
     * first request.
     */
    @NonNull
    public static <T> Component<T> of(@NonNull Class<T> type, @NonNull Factory<T> factory) {
        return new Component<>(type, factory);
    }

    @NonNull
    public Class<T> getType() {
        return type;
    }

    @NonNull
    public T create(@NonNull FirebaseApp app) {
        return factory.create(app);
    }
}
