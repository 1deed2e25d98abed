// Stand-in for the AppLovin MAX SDK (not served): a rewarded ad (one per ad unit) that loads at once and, shown,
// is displayed in the SDK's ad activity over the activity last named for it, plays, grants its reward, and is
// hidden when that closes.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MaxAd ad;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;
    private Activity activity;

    private MaxRewardedAd(String adUnitId) {
        this.ad = new MaxAd(adUnitId, MaxAdFormat.REWARDED);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd rewardedAd = INSTANCES.get(adUnitId);
        if (rewardedAd == null) {
            rewardedAd = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, rewardedAd);
        }
        rewardedAd.activity = activity;
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is never called here, whereas the real SDK reports revenue on each shown ad.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This always loads on the next main-thread turn, and onAdLoadFailed never comes, unlike the
     * real SDK.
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
        Log.d("AppLovinSdk", "rewarded ad shown (stand-in): " + ad.getAdUnitId());
        MaxAdActivity.show(activity, new MaxAdActivity.Showing() {
            @Override
            public void displayed() {
                // Display, start, completion and a fixed reward of 1 come at once, whereas the
                // real SDK spreads them over playback.
                MaxRewardedAdListener l = listener;
                if (l != null) {
                    l.onAdDisplayed(ad);
                    l.onRewardedVideoStarted(ad);
                    l.onRewardedVideoCompleted(ad);
                    l.onUserRewarded(ad, new MaxReward("reward", 1));
                }
            }

            @Override
            public void hidden() {
                if (listener != null) listener.onAdHidden(ad);
            }
        });
    }
}
