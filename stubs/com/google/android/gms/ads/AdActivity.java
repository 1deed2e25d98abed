// Stand-in for the AdMob SDK (not served): the activity a full-screen ad shows in, over the app. It says what it is,
// reports the ad shown (and its reward) once it is on screen, then closes itself; its end reports the ad dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AdActivity extends Activity {
    static final String EXTRA_AD = "com.google.android.gms.ads.AD";

    private FullScreenAd ad;
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = FullScreenAd.showing(getIntent().getIntExtra(EXTRA_AD, -1));
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Test ad (AdMob stand-in)" + (ad != null ? "\n" + ad.getClass().getSimpleName() : ""));
        setContentView(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null && !reported) {
            reported = true;
            ad.shown();
        }
        getWindow().getDecorView().post(this::finish);
    }

    /** Closed (it closed itself, or back): as on a phone, once the screen under it is back. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) ad.dismissed();
    }
}
