package ads.scar.load;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.scar.ScarAdHandler;
import ads.scar.ScarAdapterConfig;
import ads.scar.cache.AdCache;
import ads.scar.cache.AdLoadManager;
import ads.scar.handler.InterstitialAdHandler;
import ads.scar.handler.RewardedAdHandler;
import ads.scar.model.AdInfo;
import app.analytics.AnalyticsEvents;

public final class ScarAdapter extends ScarAdHandler {
    public AdCache adCache;

    public ScarAdapter(ScarAdapterConfig config) {
        super(config);
        // One cache instance is shared by this adapter and its AdLoadManager, so entries the
        // manager fills are what the load methods read.
        AdCache adCache = new AdCache(0);
        this.adCache = adCache;
        this.manager = new AdLoadManager(adCache);
    }

    @Override
    public final void loadInterstitial(Context context, AdInfo adInfo, ScarInterstitialAdHandler listener) {
        // The handler is built on the caller's thread with the current cache entry for this id.
        // Only the load itself is posted to the main thread.
        InterstitialAdHandler interstitialAdHandler = new InterstitialAdHandler(context, this.adCache.entries.get(adInfo.id), adInfo, this.config, listener);
        AnalyticsEvents.postOnMainThread(new InterstitialLoadTask(this, interstitialAdHandler, adInfo));
    }

    @Override
    public final void loadRewarded(Context context, AdInfo adInfo, ScarRewardedAdHandler listener) {
        RewardedAdHandler rewardedAdHandler = new RewardedAdHandler(context, this.adCache.entries.get(adInfo.id), adInfo, this.config, listener);
        AnalyticsEvents.postOnMainThread(new RewardedLoadTask(this, rewardedAdHandler, adInfo));
    }
}
