// Stand-in for the AppLovin MAX SDK (not served): a banner, a plain view that loads at once on the main thread.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final MaxAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.ad = new MaxAd(adUnitId, MaxAdFormat.BANNER);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    // This stand-in never refreshes by itself, so there is nothing to start or stop.
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    // Nothing is held beyond the view itself.
    public void destroy() {
    }

    public void loadAd() {
        // not View.post: a detached view holds its posts until it is attached, and the banner is attached once loaded
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }
}
