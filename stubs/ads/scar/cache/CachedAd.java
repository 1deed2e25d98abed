// Stand-in for Unity Ads' SCAR cache entry (not served): the query info signalled for one ad unit.
package ads.scar.cache;

public final class CachedAd {
    public final String queryInfo;

    public CachedAd(String queryInfo) {
        this.queryInfo = queryInfo;
    }
}
