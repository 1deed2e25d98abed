// Stand-in for Firebase Remote Config's ConfigContainer (com.google.firebase.remoteconfig.internal): a set of config values and when they were fetched.
package com.google.firebase.remoteconfig.internal;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {

    /** The fetch time given to in-app defaults. */
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    private final JSONObject configs;
    private final Date fetchTime;
    private final JSONArray abtExperiments;
    private final JSONObject personalizationMetadata;

    public ConfigContainer(@NonNull JSONObject configs, @NonNull Date fetchTime,
                           @NonNull JSONArray abtExperiments, @NonNull JSONObject personalizationMetadata) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
    }

    @NonNull
    public JSONObject getConfigs() {
        return configs;
    }

    @NonNull
    public Date getFetchTime() {
        return fetchTime;
    }

    @NonNull
    public JSONArray getAbtExperiments() {
        return abtExperiments;
    }

    @NonNull
    public JSONObject getPersonalizationMetadata() {
        return personalizationMetadata;
    }
}
