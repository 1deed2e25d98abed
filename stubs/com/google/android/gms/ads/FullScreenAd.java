// Stand-in for the AdMob SDK (not served): what the full-screen stand-ins share. Showing one starts the SDK's ad
// activity over the app (AdActivity), which calls on the main thread the callbacks a real ad calls: shown, the reward
// for rewarded kinds, then dismissed when it closes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.HashMap;
import java.util.Map;

public abstract class FullScreenAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Integer, FullScreenAd> SHOWING = new HashMap<>();
    private static int shownCount;

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private OnUserEarnedRewardListener rewardListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Hands a new ad of this kind to the load callback on the main thread, after a second of the app's clock (a load
     * takes a while on a phone: an ad shown starts its activity before the next one, loaded after it, arrives).
     */
    protected static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        MAIN.postDelayed(() -> callback.onAdLoaded(ad), 1000);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    protected void showContent(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Log.d("MobileAds", getClass().getSimpleName() + " shown (stand-in): " + adUnitId);
        this.rewardListener = rewardListener;
        int id;
        synchronized (SHOWING) {
            id = ++shownCount;
            SHOWING.put(id, this);
        }
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra(AdActivity.EXTRA_AD, id));
    }

    /** The ad that the ad activity of this id shows (once). */
    static FullScreenAd showing(int id) {
        synchronized (SHOWING) {
            return SHOWING.remove(id);
        }
    }

    /** The ad activity is on screen: shown, then the reward for rewarded kinds. */
    void shown() {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
        }
    }

    /** The ad activity closed. */
    void dismissed() {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
