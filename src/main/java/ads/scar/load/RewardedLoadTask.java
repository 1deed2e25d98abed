package ads.scar.load;

import ads.scar.handler.RewardedAdHandler;
import ads.scar.model.AdInfo;
import ads.scar.model.AdLoadListener;

/**
 * Same as the interstitial task but for rewarded ads: the handler is stored under the ad id only
 * once onAdLoaded fires.
 */
public final class RewardedLoadTask implements Runnable {
    public final ScarAdapter adapter;
    public final RewardedAdHandler rewardedHandler;
    public final AdInfo adInfo;

    public RewardedLoadTask(ScarAdapter adapter, RewardedAdHandler rewardedHandler, AdInfo adInfo) {
        this.adapter = adapter;
        this.rewardedHandler = rewardedHandler;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        rewardedHandler.load(new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                adapter.loadedAds.put(adInfo.id, rewardedHandler);
            }
        });
    }
}
