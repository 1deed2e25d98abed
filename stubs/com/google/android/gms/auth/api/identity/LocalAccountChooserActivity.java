// Stand-in for Google Identity Services' account chooser screen: picks the device's one local account at once.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LocalAccountChooserActivity extends Activity {

    static final String ACCOUNT_EMAIL = "local.user@localhost";
    static final String ACCOUNT_NAME = "Local user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("com.google.android.gms.auth.local", Context.MODE_PRIVATE);
        String subject = prefs.getString("subject", null);
        if (subject == null) {
            subject = UUID.randomUUID().toString();
            prefs.edit().putString("subject", subject).apply();
        }
        SignInCredential credential = new SignInCredential(ACCOUNT_EMAIL, ACCOUNT_NAME, idToken(subject));
        setResult(RESULT_OK, new Intent().putExtra(SignInCredential.EXTRA, credential));
        finish();
    }

    /** An unsigned ID token in the JWT shape (header.payload.) carrying the account's claims. */
    private static String idToken(String subject) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("iss", "local")
                    .put("sub", subject)
                    .put("email", ACCOUNT_EMAIL)
                    .put("name", ACCOUNT_NAME)
                    .put("iat", System.currentTimeMillis() / 1000);
            return encode(header) + "." + encode(payload) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
