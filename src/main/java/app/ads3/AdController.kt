/*
 * Contract for an ad object: load, show, hide and destroy default to no-ops, while banner and
 * native display must be implemented.
 */
package app.ads3

import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import ui.callback.PlaybackListener

interface AdController {
    fun load() {}
    val adType: Int
    fun show() {}
    fun destroy() {}
    val adInfo: PlaybackListener?

    fun hide() {}

    fun showBanner(ads: ViewGroup, bannerView: MaxAdView)
    fun showNativeAd(ads: ViewGroup, nativeAd: NativeAd)
}
