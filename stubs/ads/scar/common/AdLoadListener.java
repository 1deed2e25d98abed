// Stand-in for Unity Ads' SCAR load listener (not served).
package ads.scar.common;

public interface AdLoadListener {
    void onAdLoaded();
}
