// Stand-in for the AppLovin MAX SDK (not served): a loaded MAX ad, served by the stand-in itself (no revenue).
package com.applovin.mediation;

import android.util.Size;

public final class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public double getRevenue() {
        return 0.0;
    }

    public Size getSize() {
        return format == MaxAdFormat.BANNER ? new Size(320, 50) : new Size(0, 0);
    }

    @Override
    public String toString() {
        return "MaxAd(" + format + ", " + adUnitId + ")";
    }
}
