/*
 * Builds interstitial and rewarded handler loaders and queues each one as a load task through
 * postOnMainThread. Each loader receives the cache entry stored for the requested ad unit id, and
 * the task records the loader in loadedAds once its load succeeds.
 */
package ads.scar.load;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.scar.ScarAdHandler;
import ads.scar.ScarAdapterConfig;
import ads.scar.cache.AdCache;
import ads.scar.cache.AdCacheWrapper;
import ads.scar.loader.ScarInterstitialAdHandlerLoader;
import ads.scar.loader.ScarRewardedAdHandlerLoader;
import scarmodel.AdInfo;
import app.analytics.AnalyticsEvents;

public final class ScarAdapter extends ScarAdHandler {
    public AdCache adCache;

    public ScarAdapter(ScarAdapterConfig config) {
        super(config);
        // The new cache is kept in a field and also wrapped as the manager, so the loaders and the
        // manager work from the same cache instance.
        AdCache adCache = new AdCache(0);
        this.adCache = adCache;
        this.manager = new AdCacheWrapper(adCache);
    }

    @Override
    public final void loadInterstitial(Context context, AdInfo adInfo, ScarInterstitialAdHandler listener) {
        // The cache entry is looked up now, on the calling thread, and handed to the loader before
        // the task is posted.
        ScarInterstitialAdHandlerLoader interstitialAdHandler = new ScarInterstitialAdHandlerLoader(context, this.adCache.entries.get(adInfo.adUnitId), adInfo, this.config, listener);
        AnalyticsEvents.INSTANCE.postOnMainThread(new InterstitialLoadTask(this, interstitialAdHandler, adInfo));
    }

    @Override
    public final void loadRewarded(Context context, AdInfo adInfo, ScarRewardedAdHandler listener) {
        ScarRewardedAdHandlerLoader rewardedAdHandler = new ScarRewardedAdHandlerLoader(context, this.adCache.entries.get(adInfo.adUnitId), adInfo, this.config, listener);
        // The task keeps a reference to this adapter so that a successful load can register the
        // loader in its loadedAds map.
        AnalyticsEvents.INSTANCE.postOnMainThread(new RewardedLoadTask(this, rewardedAdHandler, adInfo));
    }
}
