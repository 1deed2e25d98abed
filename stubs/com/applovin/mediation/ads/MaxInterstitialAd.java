// Stand-in for the AppLovin MAX SDK (not served): an interstitial that loads at once and, shown, is displayed in
// the SDK's ad activity over the activity it was made for, and hidden when that closes.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MaxAd ad;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.ad = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is kept but never called, whereas the real SDK reports revenue once the ad is
     * shown.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This always loads on the next main-thread turn with no request, and onAdLoadFailed never
     * comes, unlike the real SDK.
     */
    public void loadAd() {
        main.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        Log.d("AppLovinSdk", "interstitial shown (stand-in): " + ad.getAdUnitId());
        MaxAdActivity.show(activity, new MaxAdActivity.Showing() {
            @Override
            public void displayed() {
                if (listener != null) listener.onAdDisplayed(ad);
            }

            @Override
            public void hidden() {
                if (listener != null) listener.onAdHidden(ad);
            }
        });
    }
}
