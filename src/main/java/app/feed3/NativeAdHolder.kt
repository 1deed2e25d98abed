/*
 * Shows a Google native ad as a feed row. Factory.create inflates ad_native_wallpaper_feed and
 * checks that each asset view exists. init registers those views with the NativeAdView once per
 * holder. bind fills them from a NativeAd and then hands the ad to the NativeAdView. Because
 * holders are recycled, bind runs many times on the same registered views.
 */
package app.feed3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NativeAdBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class NativeAdHolder(val binding: NativeAdBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // The binding's field names differ from the asset each view shows: callToActionText
        // receives the headline, headlineText the body, and bodyText the call to action. The
        // registrations here follow the same pairing that bind relies on, so changing one side
        // means changing the other.
        binding.nativeAdView.let { nativeAdView ->
            nativeAdView.mediaView = binding.mediaView
            nativeAdView.headlineView = binding.callToActionText
            nativeAdView.bodyView = binding.headlineText
            nativeAdView.callToActionView = binding.bodyText
            nativeAdView.iconView = binding.iconView
        }
    }

    fun bind(nativeAd: NativeAd) {
        binding.callToActionText.text = nativeAd.headline
        // The media view crops to fill its bounds, and media content is set only when the ad has
        // some.
        binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        nativeAd.mediaContent?.let { mediaContent ->
            binding.mediaView.setMediaContent(mediaContent)
        }
        // Optional assets set visibility in both branches, because a recycled holder may still
        // show or hide a view from the previous ad.
        if (nativeAd.body == null) {
            binding.headlineText.visibility = View.GONE
        } else {
            binding.headlineText.visibility = View.VISIBLE
            binding.headlineText.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            binding.bodyText.visibility = View.GONE
        } else {
            binding.bodyText.visibility = View.VISIBLE
            binding.bodyText.text = nativeAd.callToAction
        }
        val icon = nativeAd.icon
        if (icon == null) {
            binding.iconView.visibility = View.GONE
        } else {
            binding.iconView.setImageDrawable(icon.drawable)
            binding.iconView.visibility = View.VISIBLE
        }
        // setNativeAd comes last, after every asset view has been registered in init and filled
        // above.
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    companion object Factory {
        fun create(parent: ViewGroup): NativeAdHolder {
            val inflater = LayoutInflater.from(parent.context)
            val rootView = inflater.inflate(R.layout.ad_native_wallpaper_feed, parent, false)
            // Each lookup records its id first so the failure message names the missing view.
            var viewId = R.id.adBody
            // Views are looked up in the order adBody, adCta, adHeadline, adIcon, adMedia, adView;
            // the first one missing ends the chain with a NullPointerException.
            return ViewFinder.findChildViewById<TextView>(rootView, viewId)?.let { bodyTextView ->
                viewId = R.id.adCta
                ViewFinder.findChildViewById<TextView>(rootView, viewId)?.let { ctaTextView ->
                    viewId = R.id.adHeadline
                    ViewFinder.findChildViewById<TextView>(rootView, viewId)?.let { headlineTextView ->
                        viewId = R.id.adIcon
                        ViewFinder.findChildViewById<ImageView>(rootView, viewId)?.let { iconView ->
                            val borderCardView = rootView as CardView
                            viewId = R.id.adMedia
                            ViewFinder.findChildViewById<MediaView>(rootView, viewId)?.let { mediaView ->
                                viewId = R.id.adView
                                ViewFinder.findChildViewById<NativeAdView>(rootView, viewId)?.let { nativeAdView ->
                                    NativeAdHolder(NativeAdBinding(
                                        borderCardView,
                                        bodyTextView,
                                        ctaTextView,
                                        headlineTextView,
                                        iconView,
                                        borderCardView,
                                        mediaView,
                                        nativeAdView
                                    ))
                                } ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId))
                            } ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId))
                        } ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId))
                    } ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId))
                } ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId))
            } ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId))
        }
    }
}
