// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): exceptions, keys and messages go to the log instead of a report.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        FirebaseCrashlytics instance = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (instance == null) throw new NullPointerException("FirebaseCrashlytics component is not present.");
        return instance;
    }

    public void recordException(@NonNull Throwable throwable) {
        Log.w(TAG, "non-fatal exception", throwable);
    }

    public void log(@NonNull String message) {
        Log.i(TAG, message);
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        Log.i(TAG, "custom key " + key + " = " + value);
    }
}
