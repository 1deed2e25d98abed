// Stand-in for Facebook Audience Network (not served): start-up, with no network.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialize (stand-in, no network)");
    }
}
