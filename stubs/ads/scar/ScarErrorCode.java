// Stand-in for Unity Ads' SCAR error codes (not served).
package ads.scar;

public enum ScarErrorCode {
    SCAR_NOT_PRESENT,
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR
}
