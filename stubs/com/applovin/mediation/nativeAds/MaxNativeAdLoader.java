// Stand-in for the AppLovin MAX SDK (not served): loads a native ad at once into the given view (headline, body,
// call to action) and reports it on the main thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    // This stand-in holds no ad beyond the view it rendered into.
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        nativeAdListener = null;
        revenueListener = null;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view != null) {
                view.render("Sample ad", "An advertisement would show here.", "Open", "Sponsored");
            }
            MaxNativeAdListener listener = nativeAdListener;
            if (listener != null) {
                listener.onNativeAdLoaded(view, new MaxAd(adUnitId, MaxAdFormat.NATIVE));
            }
        });
    }
}
