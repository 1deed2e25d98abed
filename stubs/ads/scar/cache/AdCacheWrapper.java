// Stand-in for Unity Ads' SCAR cache manager (not served): the manager over one adapter's cache.
package ads.scar.cache;

import scarmanager.ScarAdManager;

public final class AdCacheWrapper extends ScarAdManager {
    public AdCacheWrapper(AdCache cache) {
        super(cache);
    }
}
