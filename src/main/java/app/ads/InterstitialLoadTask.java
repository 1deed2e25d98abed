/*
 * Runs one interstitial load on the thread it is posted to, then, only if the loader reports
 * success, stores that loader in the adapter's loadedAds under the ad's unit id; failures record
 * nothing because only onAdLoaded is handled.
 */
package app.ads;

import scarmodel.AdInfo;
import ads.scar.common.AdLoadListener;
import ads.scar.loader.ScarInterstitialAdHandlerLoader;

public final class InterstitialLoadTask implements Runnable {
    public final GmaScarAdapter adapter;
    public final ScarInterstitialAdHandlerLoader loader;
    public final AdInfo adInfo;

    public InterstitialLoadTask(GmaScarAdapter adapter, ScarInterstitialAdHandlerLoader loader, AdInfo adInfo) {
        this.adapter = adapter;
        this.loader = loader;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        loader.load(new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                // Keyed by unit id, so a later successful load for the same unit is stored under
                // the same key as the earlier one.
                adapter.loadedAds.put(adInfo.adUnitId, loader);
            }
        });
    }
}
