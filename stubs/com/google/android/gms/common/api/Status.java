// Stand-in for Google Play services' Status (com.google.android.gms.common.api): a result code with an optional message.
package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

/**
 * Holds only a code and message; the SDK's Status also carries a resolution PendingIntent.
 */
public final class Status {

    private final int statusCode;
    @Nullable
    private final String statusMessage;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, @Nullable String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
