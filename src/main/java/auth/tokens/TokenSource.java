/*
 * Declares what a token source offers: an optional id, a token fetched asynchronously as a Task,
 * and a way to clear the current token.
 */
package auth.tokens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenSource {

    @KeepForSdk
    @Nullable
    String getId();

    @KeepForSdk
    @NonNull
    Task<String> getTokenTask();

    @KeepForSdk
    void clearToken();

}
