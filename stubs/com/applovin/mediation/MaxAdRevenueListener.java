// Stand-in for the AppLovin MAX SDK (not served): receives an ad's revenue (a stand-in ad earns nothing, so none comes).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
