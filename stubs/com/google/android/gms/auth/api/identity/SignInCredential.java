// Stand-in for Google Identity Services' SignInCredential (com.google.android.gms.auth.api.identity): the chosen account and its ID token.
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds only ID, display name and ID token; the SDK's credential also has a password, names, photo
 * and phone number.
 */
public final class SignInCredential implements Parcelable {

    static final String EXTRA = "com.google.android.gms.auth.api.identity.SIGN_IN_CREDENTIAL";

    private final String id;
    @Nullable
    private final String displayName;
    @Nullable
    private final String googleIdToken;

    SignInCredential(@NonNull String id, @Nullable String displayName, @Nullable String googleIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.googleIdToken = googleIdToken;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getGoogleIdToken() {
        return googleIdToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(googleIdToken);
    }

    public static final Creator<SignInCredential> CREATOR = new Creator<SignInCredential>() {
        @Override
        public SignInCredential createFromParcel(Parcel in) {
            return new SignInCredential(in.readString(), in.readString(), in.readString());
        }

        @Override
        public SignInCredential[] newArray(int size) {
            return new SignInCredential[size];
        }
    };
}
