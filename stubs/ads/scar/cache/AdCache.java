// Stand-in for Unity Ads' SCAR query-info cache (not served): entries by ad unit id.
package ads.scar.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCache {
    public final Map<String, CachedAd> entries;

    public AdCache(int initialCapacity) {
        entries = new ConcurrentHashMap<>(Math.max(initialCapacity, 1));
    }
}
