// Stand-in for Google Identity Services' BeginSignInResult (com.google.android.gms.auth.api.identity): the intent that shows the chooser.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

import androidx.annotation.NonNull;

public final class BeginSignInResult {

    private final PendingIntent pendingIntent;

    BeginSignInResult(@NonNull PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @NonNull
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
