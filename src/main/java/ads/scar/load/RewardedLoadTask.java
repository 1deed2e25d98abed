/*
 * Loads a rewarded ad through its handler when run, then registers that handler in the adapter's
 * loadedAds map under the ad unit id.
 */
package ads.scar.load;

import ads.scar.loader.ScarRewardedAdHandlerLoader;
import scarmodel.AdInfo;
import ads.scar.common.AdLoadListener;

public final class RewardedLoadTask implements Runnable {
    public final ScarAdapter adapter;
    public final ScarRewardedAdHandlerLoader rewardedHandler;
    public final AdInfo adInfo;

    public RewardedLoadTask(ScarAdapter adapter, ScarRewardedAdHandlerLoader rewardedHandler, AdInfo adInfo) {
        this.adapter = adapter;
        this.rewardedHandler = rewardedHandler;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        rewardedHandler.load(new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                // Only reached from the success callback, so a load that never reports success
                // leaves no entry for this ad unit id.
                adapter.loadedAds.put(adInfo.adUnitId, rewardedHandler);
            }
        });
    }
}
