// Stand-in for the AdMob SDK (not served): receives an ad's paid events (a stand-in ad earns nothing, so none come).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
