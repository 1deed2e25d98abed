// Stand-in for Google Play services' Preconditions (com.google.android.gms.common.internal): argument checks.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Only two of the SDK's many checks.
 */
public final class Preconditions {

    private Preconditions() {
    }

    @NonNull
    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    @NonNull
    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) throw new IllegalArgumentException("Given String is empty or null");
        return string;
    }
}
