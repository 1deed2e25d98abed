// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): no server to fetch from, so values come from the defaults the app sets.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";

    public final Context context;
    public final String namespace;
    /** Runs the config's background work (storing settings, writing caches). */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigMetadataClient frcMetadata = new ConfigMetadataClient();
    public final ConfigGetParameterHandler getHandler =
            new ConfigGetParameterHandler(activatedConfigsCache, defaultConfigsCache);

    FirebaseRemoteConfig(@NonNull Context context, @NonNull String namespace) {
        this.context = context;
        this.namespace = namespace;
    }

    /**
     * Fetches, then activates what was fetched. With no Remote Config server the fetch brings
     * nothing, so nothing new is activated: the task succeeds with false and the values read stay
     * the activated ones, else the defaults.
     */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        Log.d(TAG, "No Remote Config server in this build; nothing fetched, the in-app defaults stay in force.");
        return Tasks.forResult(false);
    }

    @NonNull
    public String getString(@NonNull String key) {
        return getHandler.getString(key);
    }

    public long getLong(@NonNull String key) {
        return getHandler.getLong(key);
    }

    public boolean getBoolean(@NonNull String key) {
        return getHandler.getBoolean(key);
    }

    public double getDouble(@NonNull String key) {
        return getHandler.getDouble(key);
    }
}
