// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a locally made registration token and topic list; no push server.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final String PREFS = "com.google.firebase.messaging";
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private final Context context;

    /** Made with the default app (at the process's start): with no token kept yet, one is made and handed on, on the main thread. */
    public FirebaseMessaging(@NonNull Context context) {
        this.context = context;
        if (prefs().getString("token", null) == null) new Handler(Looper.getMainLooper()).post(this::getToken);
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        FirebaseMessaging instance = FirebaseApp.getInstance().get(FirebaseMessaging.class);
        if (instance == null) throw new NullPointerException("FirebaseMessaging component is not present");
        return instance;
    }

    /**
     * The registration token: made once, in FCM's "installation id:APA91b..." shape, from local random
     * bytes, and kept in preferences. A new token is handed to the app's messaging service.
     */
    @NonNull
    public Task<String> getToken() {
        String token;
        boolean created = false;
        synchronized (FirebaseMessaging.class) {
            SharedPreferences prefs = prefs();
            token = prefs.getString("token", null);
            if (token == null) {
                SecureRandom random = new SecureRandom();
                token = randomBase64(random, 16) + ":APA91b" + randomBase64(random, 100);
                prefs.edit().putString("token", token).apply();
                created = true;
            }
        }
        if (created) deliverNewToken(token);
        return Tasks.forResult(token);
    }

    /** Records the subscription locally; no messages come for it, as there is no push server. */
    @NonNull
    public Task<Void> subscribeToTopic(@NonNull String topic) {
        if (topic.startsWith("/topics/")) topic = topic.substring("/topics/".length());
        if (!TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException(
                    "Invalid topic name: " + topic + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."));
        }
        synchronized (FirebaseMessaging.class) {
            Set<String> topics = new HashSet<>(prefs().getStringSet("topics", new HashSet<>()));
            topics.add(topic);
            prefs().edit().putStringSet("topics", topics).apply();
        }
        Log.i(TAG, "subscribed to topic " + topic);
        return Tasks.forResult(null);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String randomBase64(SecureRandom random, int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** Starts the app's FirebaseMessagingService (declared for MESSAGING_EVENT) with the new token. */
    private void deliverNewToken(String token) {
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        for (ResolveInfo info : services) {
            Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setClassName(context, info.serviceInfo.name)
                    .putExtra("token", token);
            try {
                context.startService(intent);
            } catch (RuntimeException e) {
                Log.w(TAG, "could not deliver the new token to " + info.serviceInfo.name, e);
            }
        }
    }
}
