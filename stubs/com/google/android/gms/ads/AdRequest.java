// Stand-in for the AdMob SDK (not served): an ad request (no targeting; the stand-in loads at once).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
