// Stand-in for Firebase Remote Config's RemoteConfigComponent (com.google.firebase.remoteconfig): one FirebaseRemoteConfig per namespace.
package com.google.firebase.remoteconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {

    private final Context context;
    private final Map<String, FirebaseRemoteConfig> configs = new HashMap<>();

    public RemoteConfigComponent(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public synchronized FirebaseRemoteConfig get(@NonNull String namespace) {
        FirebaseRemoteConfig config = configs.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig(context, namespace);
            configs.put(namespace, config);
        }
        return config;
    }
}
