/*
 * Loads an interstitial through its handler when run, then registers that handler in the adapter's
 * loadedAds map under the ad unit id.
 */
package ads.scar.load;

import ads.scar.loader.ScarInterstitialAdHandlerLoader;
import scarmodel.AdInfo;
import ads.scar.common.AdLoadListener;

public final class InterstitialLoadTask implements Runnable {
    public final ScarAdapter adapter;
    public final ScarInterstitialAdHandlerLoader interstitialHandler;
    public final AdInfo adInfo;

    public InterstitialLoadTask(ScarAdapter adapter, ScarInterstitialAdHandlerLoader interstitialHandler, AdInfo adInfo) {
        this.adapter = adapter;
        this.interstitialHandler = interstitialHandler;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        interstitialHandler.load(new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                // Runs inside the listener, so the handler is registered only after it reports a
                // loaded ad, not when the load starts.
                adapter.loadedAds.put(adInfo.adUnitId, interstitialHandler);
            }
        });
    }
}
