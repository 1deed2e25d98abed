// Stand-in for Unity Ads' SCAR handlers (not served): receives an interstitial's events and writes them to the log.
package com.unity3d.services.ads.gmascar.handlers;

import android.util.Log;

public class ScarInterstitialAdHandler {
    public void onAdLoaded() {
        Log.d("ScarAdHandler", "interstitial loaded");
    }

    public void onAdFailedToLoad(int errorCode, String message) {
        Log.d("ScarAdHandler", "interstitial failed to load: " + errorCode + " " + message);
    }

    public void onAdOpened() {
        Log.d("ScarAdHandler", "interstitial opened");
    }

    public void onAdClosed() {
        Log.d("ScarAdHandler", "interstitial closed");
    }
}
