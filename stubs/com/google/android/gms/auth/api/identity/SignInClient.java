// Stand-in for Google Identity Services' SignInClient (com.google.android.gms.auth.api.identity): one-tap sign-in to a local account, no Google servers.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {

    /** CommonStatusCodes.CANCELED: the user left the chooser. */
    private static final int CANCELED = 16;

    private final Context context;

    SignInClient(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Succeeds with a pending intent for the account chooser; started for a result, it returns the
     * local account's credential, which {@link #getSignInCredentialFromIntent} reads. A request that
     * asks for no kind of credential finds none.
     */
    @NonNull
    public Task<BeginSignInResult> beginSignIn(@NonNull BeginSignInRequest request) {
        if (!request.getGoogleIdTokenRequestOptions().isSupported() && !request.getPasswordRequestOptions().isSupported()) {
            return Tasks.forException(new ApiException(new Status(CANCELED, "Cannot find a matching credential.")));
        }
        Intent intent = new Intent(context, LocalAccountChooserActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forResult(new BeginSignInResult(pendingIntent));
    }

    @NonNull
    public SignInCredential getSignInCredentialFromIntent(@Nullable Intent data) throws ApiException {
        SignInCredential credential = data == null ? null : data.getParcelableExtra(SignInCredential.EXTRA);
        if (credential == null) throw new ApiException(new Status(CANCELED));
        return credential;
    }
}
