// Stand-in for Firebase Performance's RemoteConfigManager (com.google.firebase.perf.config): performance monitoring is not rebuilt, so it holds no settings.
package com.google.firebase.perf.config;

import androidx.annotation.NonNull;

public class RemoteConfigManager {

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    @NonNull
    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
