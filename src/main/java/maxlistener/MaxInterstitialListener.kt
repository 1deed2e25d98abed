package maxlistener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * The show events of a loaded MAX interstitial; its load and click events are not needed once it
 * shows.
 */
interface MaxInterstitialListener : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdClicked(ad: MaxAd) {}
}
