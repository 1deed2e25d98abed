// Stand-in for Google Identity Services' account chooser screen: a sheet showing the device's one local account;
// tapping it returns the account's credential, back returns RESULT_CANCELED (the user left the chooser).
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Unlike the real chooser, it offers one fixed local account. Its credential's ID token is
 * unsigned (alg none, empty signature part), whereas Google's ID tokens are signed.
 */
public class LocalAccountChooserActivity extends Activity {

    static final String ACCOUNT_EMAIL = "local.user@localhost";
    static final String ACCOUNT_NAME = "Local user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("com.google.android.gms.auth.local", Context.MODE_PRIVATE);
        String subject = prefs.getString("subject", null);
        // The subject is generated only on first launch, so later sign-ins on this install reuse
        // it.
        if (subject == null) {
            subject = UUID.randomUUID().toString();
            prefs.edit().putString("subject", subject).apply();
        }
        SignInCredential credential = new SignInCredential(ACCOUNT_EMAIL, ACCOUNT_NAME, idToken(subject));
        LinearLayout sheet = new LinearLayout(this);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText("Choose an account");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        sheet.addView(title);
        TextView account = new TextView(this);
        account.setText(ACCOUNT_NAME + "\n" + ACCOUNT_EMAIL);
        account.setTextColor(Color.DKGRAY);
        account.setPadding(0, 32, 0, 32);
        account.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(SignInCredential.EXTRA, credential));
            finish();
        });
        sheet.addView(account);
        setContentView(sheet);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
