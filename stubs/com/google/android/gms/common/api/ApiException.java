// Stand-in for Google Play services' ApiException (com.google.android.gms.common.api): a call that failed with a Status.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public class ApiException extends Exception {

    private final Status status;

    public ApiException(@NonNull Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
