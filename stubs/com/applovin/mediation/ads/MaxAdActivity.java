// Stand-in for the AppLovin MAX SDK (not served): the activity a full-screen ad shows in, over the app. It says what
// it is, reports the ad displayed (and its reward) once it is on screen, then closes itself; its end reports it hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class MaxAdActivity extends Activity {
    private static final String EXTRA_AD = "com.applovin.mediation.ads.AD";
    private static final Map<Integer, Showing> SHOWING = new HashMap<>();
    private static int shownCount;

    /** What a shown ad reports: on screen (displayed, the reward), and closed (hidden). */
    interface Showing {
        void displayed();

        void hidden();
    }

    private Showing ad;
    private boolean reported;

    static void show(Activity from, Showing ad) {
        int id;
        synchronized (SHOWING) {
            id = ++shownCount;
            SHOWING.put(id, ad);
        }
        from.startActivity(new Intent(from, MaxAdActivity.class).putExtra(EXTRA_AD, id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (SHOWING) {
            ad = SHOWING.remove(getIntent().getIntExtra(EXTRA_AD, -1));
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Test ad (AppLovin stand-in)");
        setContentView(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null && !reported) {
            reported = true;
            ad.displayed();
        }
        getWindow().getDecorView().post(this::finish);
    }

    /** Closed (it closed itself, or back): as on a phone, once the screen under it is back. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) ad.hidden();
    }
}
