// Stand-in for Unity Ads' SCAR ad info (not served): the placement, its metadata and the AdMob ad unit to load.
package scarmodel;

public final class AdInfo {
    public final String placement;
    public final String metadata;
    public final String adUnitId;

    public AdInfo(String placement, String metadata, String adUnitId) {
        this.placement = placement;
        this.metadata = metadata;
        this.adUnitId = adUnitId;
    }
}
