/*
 * Listens to AppLovin MAX ad view events and writes each one to the debug log under the AdLib tag.
 * It logs only while AppSetupHelper.debugMode is set; otherwise every callback does nothing.
 */
package app.ads3

import android.util.Log
import app.core.AppSetupHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

open class AdViewLogger : MaxAdViewAdListener {

    /**
     * Stays open so a subclass can react to loads; an override that skips super drops this log
     * line.
     */
    override fun onAdLoaded(ad: MaxAd) {
        if (AppSetupHelper.debugMode) {
            Log.d("AdLib", "MaxAdViewAdAdapter: onAdLoaded: adSize = ${ad.size}")
        }
    }

    /**
     * A null id or error is tolerated, because the safe calls print null instead of throwing.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        if (AppSetupHelper.debugMode) {
            Log.d("AdLib", "onAdLoadFailed: $adUnitId , errorCode = ${error?.code} , message = ${error?.message}")
        }
    }

    /**
     * Display, hide, click, display failure, expand and collapse are final, so only load and load
     * failure can be overridden.
     */
    final override fun onAdDisplayed(ad: MaxAd?) {
        if (AppSetupHelper.debugMode) {
            Log.d("AdLib", "onAdDisplayed: $ad")
        }
    }

    final override fun onAdHidden(ad: MaxAd?) {
        if (AppSetupHelper.debugMode) {
            Log.d("AdLib", "onAdHidden: $ad")
        }
    }

    final override fun onAdClicked(ad: MaxAd?) {
        if (AppSetupHelper.debugMode) {
            Log.d("AdLib", "onAdClicked: $ad")
        }
    }

    final override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        if (AppSetupHelper.debugMode) {
            Log.d("AdLib", "onAdDisplayFailed: $ad , errorCode = ${error?.code} , message = ${error?.message}")
        }
    }

    final override fun onAdExpanded(ad: MaxAd?) {
        if (AppSetupHelper.debugMode) {
            Log.d("AdLib", "onAdExpanded: $ad")
        }
    }

    final override fun onAdCollapsed(ad: MaxAd?) {
        if (AppSetupHelper.debugMode) {
            Log.d("AdLib", "onAdCollapsed: $ad")
        }
    }
}
