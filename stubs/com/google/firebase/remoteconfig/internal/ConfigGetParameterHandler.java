// Stand-in for Firebase Remote Config's ConfigGetParameterHandler (com.google.firebase.remoteconfig.internal): reads a value from the activated configs, else the defaults (filling in the backend stand-in's base URL).
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

import java.util.regex.Pattern;

public class ConfigGetParameterHandler {

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(@NonNull ConfigCacheClient activatedConfigsCache,
                                     @NonNull ConfigCacheClient defaultConfigsCache) {
        this.activatedConfigsCache = activatedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
    }

    /**
     * Tells the personalization listeners that an activated value was read. Personalization is not
     * part of this stand-in, so no listener is registered and there is nobody to tell.
     */
    public void callListeners(@NonNull String key, @Nullable ConfigContainer container) {
    }

    @NonNull
    public String getString(@NonNull String key) {
        String value = getStringFromCache(activatedConfigsCache, key);
        if (value != null) {
            callListeners(key, getConfigsFromCache(activatedConfigsCache));
            return value;
        }
        value = getStringFromCache(defaultConfigsCache, key);
        if (value != null) return value;
        logParameterValueDoesNotExist(key, "String");
        return "";
    }

    public long getLong(@NonNull String key) {
        Long value = getLongFromCache(activatedConfigsCache, key);
        if (value != null) {
            callListeners(key, getConfigsFromCache(activatedConfigsCache));
            return value;
        }
        value = getLongFromCache(defaultConfigsCache, key);
        if (value != null) return value;
        logParameterValueDoesNotExist(key, "Long");
        return 0L;
    }

    public double getDouble(@NonNull String key) {
        Double value = getDoubleFromCache(activatedConfigsCache, key);
        if (value != null) {
            callListeners(key, getConfigsFromCache(activatedConfigsCache));
            return value;
        }
        value = getDoubleFromCache(defaultConfigsCache, key);
        if (value != null) return value;
        logParameterValueDoesNotExist(key, "Double");
        return 0.0;
    }

    public boolean getBoolean(@NonNull String key) {
        String value = getStringFromCache(activatedConfigsCache, key);
        if (value != null) {
            if (TRUE_REGEX.matcher(value).matches()) {
                callListeners(key, getConfigsFromCache(activatedConfigsCache));
                return true;
            }
            if (FALSE_REGEX.matcher(value).matches()) {
                callListeners(key, getConfigsFromCache(activatedConfigsCache));
                return false;
            }
        }
        value = getStringFromCache(defaultConfigsCache, key);
        if (value != null) {
            if (TRUE_REGEX.matcher(value).matches()) return true;
            if (FALSE_REGEX.matcher(value).matches()) return false;
        }
        logParameterValueDoesNotExist(key, "Boolean");
        return false;
    }

    @Nullable
    public static ConfigContainer getConfigsFromCache(@NonNull ConfigCacheClient cacheClient) {
        return cacheClient.getBlocking();
    }

    /** The value under the key as a string, or null when the cache has no such key. */
    @Nullable
    public static String getStringFromCache(@NonNull ConfigCacheClient cacheClient, @NonNull String key) {
        ConfigContainer container = getConfigsFromCache(cacheClient);
        if (container == null) return null;
        try {
            // Defaults that name the backend stand-in write its base URL as ${wallpaper.baseUrl}: the same setting that points the app at it fills it in.
            String base = System.getProperty("wallpaper.baseUrl");
            String value = container.getConfigs().getString(key);
            return base == null ? value : value.replace("${wallpaper.baseUrl}", base);
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    private static Long getLongFromCache(ConfigCacheClient cacheClient, String key) {
        String value = getStringFromCache(cacheClient, key);
        if (value == null) return null;
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    private static Double getDoubleFromCache(ConfigCacheClient cacheClient, String key) {
        String value = getStringFromCache(cacheClient, key);
        if (value == null) return null;
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void logParameterValueDoesNotExist(@NonNull String key, @NonNull String valueType) {
        Log.w(TAG, String.format("No value of type '%s' exists for parameter key '%s'.", valueType, key));
    }
}
