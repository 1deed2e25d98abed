package nativead

import adunit.AdUnit
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * An ad placed in a container (or a loaded MAX native view waiting for one); label is the oid of
 * its position. destroy releases it once its screen goes.
 */
sealed class AdView(val label: String, val adId: AdUnit) {

    abstract fun destroy()

    class NativeShownAd(val ad: NativeAd, oid: String, adId: AdUnit) : AdView(oid, adId) {
        override fun destroy() = ad.destroy()
    }

    class MaxShownAd(val view: MaxAdView, oid: String, adId: AdUnit) : AdView(oid, adId) {
        override fun destroy() {
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroy()
        }
    }

    class NativeAdHolder(
        val view: MaxNativeAdView,
        val loader: MaxNativeAdLoader,
        val ad: MaxAd,
        oid: String,
        adId: AdUnit,
    ) : AdView(oid, adId) {
        override fun destroy() {
            loader.setNativeAdListener(null)
            (view.parent as? ViewGroup)?.removeView(view)
            loader.destroy(ad)
            loader.destroy()
        }
    }
}
