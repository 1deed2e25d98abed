// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase.auth): the local account's profile.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    private final String providerId;
    @Nullable
    private String displayName;
    @Nullable
    private Uri photoUrl;

    FirebaseUser(FirebaseAuth auth, String uid, @Nullable String displayName, @Nullable Uri photoUrl, String providerId) {
        this.auth = auth;
        this.uid = uid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.providerId = providerId;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    @NonNull
    public String getProviderId() {
        return providerId;
    }

    /** Changes the fields the request sets and stores the profile. */
    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        // The real SDK sends the change to the auth server and can fail; this stub applies it at
        // once and returns a completed task.
        synchronized (auth) {
            if (request.displayNameSet) displayName = request.getDisplayName();
            if (request.photoUriSet) photoUrl = request.getPhotoUri();
            auth.save(this);
        }
        return Tasks.forResult(null);
    }
}
