// Stand-in for the AppLovin MAX SDK (not served): an error of a MAX load or show.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    String getAdLoadFailureInfo();
}
