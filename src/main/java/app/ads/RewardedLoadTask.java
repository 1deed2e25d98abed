/*
 * Runs one rewarded load on the thread it is posted to and, only if the loader reports success,
 * stores that loader in the adapter's loadedAds under the ad's unit id; no other listener method
 * is overridden, so a failed load records nothing.
 */
package app.ads;

import scarmodel.AdInfo;
import ads.scar.common.AdLoadListener;
import ads.scar.loader.ScarRewardedAdHandlerLoader;

public final class RewardedLoadTask implements Runnable {
    public final GmaScarAdapter adapter;
    public final ScarRewardedAdHandlerLoader loader;
    public final AdInfo adInfo;

    public RewardedLoadTask(GmaScarAdapter adapter, ScarRewardedAdHandlerLoader loader, AdInfo adInfo) {
        this.adapter = adapter;
        this.loader = loader;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        loader.load(new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                // Rewarded and interstitial loaders share loadedAds and the same unit-id key.
                adapter.loadedAds.put(adInfo.adUnitId, loader);
            }
        });
    }
}
