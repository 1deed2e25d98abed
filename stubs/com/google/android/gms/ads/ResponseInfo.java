// Stand-in for the AdMob SDK (not served): which adapter served an ad (none: the stand-in serves it itself).
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public String toString() {
        return "ResponseInfo(stand-in)";
    }
}
