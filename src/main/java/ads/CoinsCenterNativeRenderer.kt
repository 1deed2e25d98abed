/*
 * Renders a native ad by inflating the coins-center layout, wiring its headline, body,
 * call-to-action and icon views into the root NativeAdView, and filling them from the ad. It then
 * makes that view the container's only child. Banners are handled by attachBanner instead. The
 * asset views are assigned before setNativeAd, so the ad is registered against views that are
 * already in place.
 */
package ads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ads3.AdController
import app.util.AppUtils
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import cool.wallpapers.themes.widget.icon.background.pack.R
import cool.wallpapers.themes.widget.icon.background.pack.databinding.CoinsCenterAdNativeBannerBinding

object CoinsCenterNativeRenderer : AdController {

    override val adType = 3
    override val adInfo = AppUtils.quaternary

    override fun showNativeAd(container: ViewGroup, bannerAd: NativeAd) {
        // attachToRoot is false, so the new view joins the container only after removeAllViews has
        // cleared it, leaving the ad as the sole child.
        val root = LayoutInflater.from(container.context).inflate(
            R.layout.coins_center_ad_native_banner,
            container,
            false
        )
        val binding = CoinsCenterAdNativeBannerBinding.bind(root)
        (binding.root as NativeAdView).apply {
            headlineView = binding.adHeadline
            bodyView = binding.adBody
            callToActionView = binding.adCta
            iconView = binding.adIcon

            binding.adHeadline.text = bannerAd.headline
            binding.adCta.text = bannerAd.callToAction
            // A missing body or icon hides its view with isGone. Otherwise the view is made
            // visible and filled, so no empty slot shows.
            if (bannerAd.body == null) {
                binding.adBody.isGone = true
            } else {
                binding.adBody.isVisible = true
                binding.adBody.text = bannerAd.body
            }
            val icon = bannerAd.icon
            if (icon == null) {
                binding.adIcon.isGone = true
            } else {
                binding.adIcon.setImageDrawable(icon.drawable)
                binding.adIcon.isVisible = true
            }
        }.setNativeAd(bannerAd)

        // Clearing first means repeated calls replace the previous ad rather than stacking views.
        container.removeAllViews()
        container.addView(binding.root)
    }

    override fun showBanner(container: ViewGroup, bannerAd: MaxAdView) {
        attachBanner(container, bannerAd)
    }
}
