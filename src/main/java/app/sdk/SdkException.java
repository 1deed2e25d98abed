/*
 * A checked exception that carries only a message string, with no cause or extra fields.
 */
package app.sdk;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class SdkException extends Exception {

    @KeepForSdk
    public SdkException(@NonNull String message) {
        super(message);
    }
}
