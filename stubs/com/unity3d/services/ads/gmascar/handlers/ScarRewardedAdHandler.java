// Stand-in for Unity Ads' SCAR handlers (not served): receives a rewarded ad's events and writes them to the log.
package com.unity3d.services.ads.gmascar.handlers;

import android.util.Log;

public class ScarRewardedAdHandler {
    public void onAdLoaded() {
        Log.d("ScarAdHandler", "rewarded ad loaded");
    }

    public void onAdFailedToLoad(int errorCode, String message) {
        Log.d("ScarAdHandler", "rewarded ad failed to load: " + errorCode + " " + message);
    }

    public void onAdOpened() {
        Log.d("ScarAdHandler", "rewarded ad opened");
    }

    public void onUserEarnedReward() {
        Log.d("ScarAdHandler", "rewarded ad granted its reward");
    }

    public void onAdClosed() {
        Log.d("ScarAdHandler", "rewarded ad closed");
    }
}
