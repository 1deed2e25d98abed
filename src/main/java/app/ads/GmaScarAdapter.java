/*
 * Loads interstitial and rewarded ads for one ad unit at a time, and the two paths mirror each
 * other. Each load looks up any cached entry for the unit id, wraps it with the caller's handler
 * in a loader of the matching kind, and posts a task to the main thread that runs the load. On
 * success the task records the loader in the inherited loadedAds under the unit id. The cache
 * built in the constructor is shared by both paths and by the wrapper in the inherited manager
 * field.
 */
package app.ads;

import android.content.Context;

import ads.scar.cache.AdCache;
import ads.scar.ScarAdHandler;
import ads.scar.ScarAdapterConfig;
import ads.scar.cache.AdCacheWrapper;
import ads.scar.cache.CachedAd;
import scarmodel.AdInfo;
import ads.scar.loader.ScarInterstitialAdHandlerLoader;
import ads.scar.loader.ScarRewardedAdHandlerLoader;

import app.analytics.AnalyticsEvents;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;

public final class GmaScarAdapter extends ScarAdHandler {
    /**
     * Read by unit id in both load paths and wrapped by manager, so replacing it after
     * construction would leave manager pointing at the old instance.
     */
    public AdCache cache;

    public GmaScarAdapter(ScarAdapterConfig config) {
        super(config);
        this.cache = new AdCache(2);
        // The cache must exist before the wrapper is built around it, which is why it is assigned
        // first.
        this.manager = new AdCacheWrapper(this.cache);
    }

    @Override
    public final void loadInterstitial(final Context context, final AdInfo adInfo, final ScarInterstitialAdHandler scarAdHandler) {
        // Only a lookup: the entry, if any, is passed to the loader, and the cache itself is not
        // changed here.
        CachedAd cachedAd = cache.entries.get(adInfo.adUnitId);
        final ScarInterstitialAdHandlerLoader loader = new ScarInterstitialAdHandlerLoader(
                context, cachedAd, adInfo, this.config, scarAdHandler);
        // The load itself is deferred to the main thread, so this method returns before loading
        // starts and loadedAds is not yet updated when it does.
        AnalyticsEvents.INSTANCE.postOnMainThread(new InterstitialLoadTask(this, loader, adInfo));
    }

    @Override
    public final void loadRewarded(final Context context, final AdInfo adInfo, final ScarRewardedAdHandler scarAdHandler) {
        // Same lookup as the interstitial path, keyed by the same ad unit id, so both ad kinds see
        // one cache.
        CachedAd cachedAd = cache.entries.get(adInfo.adUnitId);
        final ScarRewardedAdHandlerLoader loader = new ScarRewardedAdHandlerLoader(
                context, cachedAd, adInfo, this.config, scarAdHandler);
        AnalyticsEvents.INSTANCE.postOnMainThread(new RewardedLoadTask(this, loader, adInfo));
    }
}
