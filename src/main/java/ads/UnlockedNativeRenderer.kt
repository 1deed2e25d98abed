/*
 * Renders a native ad that includes media by inflating the unlocked layout. It registers the
 * media, headline, body, call-to-action and icon views on the binding's adView, then fills them
 * from the ad. Optional fields collapse when absent, and the finished view replaces the
 * container's contents. This one renderer is shared by several native slots that register it
 * before showing. Banners go through attachBanner.
 */
package ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ads3.AdController
import app.helper.DelayHelper
import app.core.AppSetupHelper
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import cool.wallpapers.themes.widget.icon.background.pack.R
import cool.wallpapers.themes.widget.icon.background.pack.databinding.AdNativeUnlockedViewBinding

object UnlockedNativeRenderer : AdController {

    override val adType = 0
    override val adInfo = AppSetupHelper.instance

    override fun showNativeAd(container: ViewGroup, bannerAd: NativeAd) {
        val root = LayoutInflater.from(container.context).inflate(
            R.layout.ad_native_unlocked_view,
            container,
            false
        )
        // Asset views are registered on binding.adView rather than on a cast of the root, so the
        // NativeAdView can sit inside the layout.
        val binding = AdNativeUnlockedViewBinding.bind(root)
        binding.adView.run {
            mediaView = binding.adMedia
            headlineView = binding.adHeadline
            bodyView = binding.adBody
            callToActionView = binding.adCta
            iconView = binding.adIcon
        }

        binding.adHeadline.text = bannerAd.headline
        // Media is center-cropped to fill the media view. Media content is set only when the ad
        // supplies it; otherwise the media view is left empty but still registered.
        binding.adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        bannerAd.mediaContent?.let { binding.adMedia.setMediaContent(it) }
        // For a null body, call-to-action or icon, the view is set gone; otherwise it is made
        // visible and filled.
        if (bannerAd.body == null) {
            binding.adBody.isGone = true
        } else {
            binding.adBody.isVisible = true
            binding.adBody.text = bannerAd.body
        }
        if (bannerAd.callToAction == null) {
            binding.adCta.isGone = true
        } else {
            binding.adCta.isVisible = true
            binding.adCta.text = bannerAd.callToAction
        }
        val icon = bannerAd.icon
        if (icon == null) {
            binding.adIcon.isGone = true
        } else {
            binding.adIcon.setImageDrawable(icon.drawable)
            binding.adIcon.isVisible = true
        }
        // setNativeAd comes after every asset view is assigned and filled, and before the view
        // enters the container.
        binding.adView.setNativeAd(bannerAd)

        // Clearing before adding ensures repeated renders replace the old ad instead of stacking
        // views.
        container.removeAllViews()
        container.addView(binding.root)
    }

    override fun showBanner(container: ViewGroup, bannerAd: MaxAdView) {
        attachBanner(container, bannerAd)
    }
}
