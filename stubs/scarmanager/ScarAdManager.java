// Stand-in for Unity Ads' SCAR ad manager (not served): holds the cache of query infos that loads read.
package scarmanager;

import ads.scar.cache.AdCache;

public class ScarAdManager {
    public final AdCache cache;

    public ScarAdManager(AdCache cache) {
        this.cache = cache;
    }
}
