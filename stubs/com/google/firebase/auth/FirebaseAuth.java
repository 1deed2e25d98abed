// Stand-in for Firebase Authentication (com.google.firebase.auth): signs in to one local account kept in preferences; no auth server.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class FirebaseAuth {

    private static final String PREFS = "com.google.firebase.auth.local";
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    static final String DEFAULT_DISPLAY_NAME = "Local user";

    private final SharedPreferences prefs;
    @Nullable
    private FirebaseUser currentUser;

    FirebaseAuth(@NonNull FirebaseApp app) {
        prefs = app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("signed_in", false)) {
            String photo = prefs.getString("photo_url", null);
            currentUser = new FirebaseUser(this, prefs.getString("uid", ""), prefs.getString("display_name", null),
                    photo == null ? null : Uri.parse(photo), prefs.getString("provider", "firebase"));
        }
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    @NonNull
    public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        FirebaseAuth auth = app.get(FirebaseAuth.class);
        if (auth == null) throw new IllegalStateException("FirebaseAuth component is not present");
        return auth;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in to the local account: the same uid on every sign-in of this install. A Google ID
     * token's "name" claim gives the display name; other credentials keep the name already stored.
     */
    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        // Unlike Firebase, which checks the credential with its auth server and can fail, this
        // stub always completes the task at once with success. It reuses the uid stored in
        // preferences, or makes a random 28-character one on the first sign-in.
        synchronized (this) {
            String uid = prefs.getString("uid", null);
            if (uid == null) uid = newUid();
            String name = nameFromIdToken(credential.getIdToken());
            if (name == null) name = prefs.getString("display_name", DEFAULT_DISPLAY_NAME);
            String photo = prefs.getString("photo_url", null);
            currentUser = new FirebaseUser(this, uid, name, photo == null ? null : Uri.parse(photo), credential.getProvider());
            save(currentUser);
            return Tasks.forResult(new AuthResult(currentUser));
        }
    }

    public synchronized void signOut() {
        currentUser = null;
        prefs.edit().putBoolean("signed_in", false).apply();
    }

    synchronized void save(@NonNull FirebaseUser user) {
        prefs.edit()
                .putBoolean("signed_in", user == currentUser)
                .putString("uid", user.getUid())
                .putString("display_name", user.getDisplayName())
                .putString("photo_url", user.getPhotoUrl() == null ? null : user.getPhotoUrl().toString())
                .putString("provider", user.getProviderId())
                .apply();
    }

    private static String newUid() {
        SecureRandom random = new SecureRandom();
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        return uid.toString();
    }

    /** The "name" claim of a JWT-shaped ID token (header.payload.signature), or null. */
    @Nullable
    private static String nameFromIdToken(@Nullable String idToken) {
        if (idToken == null) return null;
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) return null;
        try {
            // Unlike Firebase, which checks an ID token on its server, this reads the payload
            // without checking the signature. Bad Base64 or bad JSON gives null, so the caller
            // keeps the stored name.
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String name = new JSONObject(new String(payload, StandardCharsets.UTF_8)).optString("name", "");
            return name.isEmpty() ? null : name;
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
