/*
 * Wraps one loaded ad object of any runtime type together with the unit that produced it, an owner
 * id and its load time, and dispatches on that runtime type. render covers inline formats: a
 * native ad is put into the default layout or handed to a controller, a ready-made holder is
 * re-parented, and a MAX banner is added to the container. It returns a shown-ad record, or null
 * for any other type. show2 covers full-screen formats: it wires display and paid-event callbacks
 * to the given listener before calling show, and returns false for types it cannot show. Every
 * callback passes the stored oid, reporting an opening as onEventClick, a dismissal or display
 * failure as onEventEnd, and a reward as onEventClose.
 */
package ad.position

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.ads2.EmptyRewardedListener
import app.ads3.AdEventListener
import app.ads3.AdController
import app.core.AppSetupHelper
import adrevenue.AdRevenueHooks
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import maxlistener.MaxInterstitialListener
import adunit.AdUnit
import nativead.AdView
import maxrevenue.MaxInterstitialRevenueListener
import maxrevenue.MaxRewardedRevenueListener

private const val TAG = "AdLib"

/**
 * ad is typed Any and only gains meaning through the is-checks in render and show2. loadedTime is
 * compared with SystemClock.elapsedRealtime in isFresh, so it must come from that same clock, in
 * milliseconds since boot.
 */
data class CachedAd(val oid: String, val adId: AdUnit, val ad: Any, val loadedTime: Long) {

	companion object AdViewAttacher {
		/**
		 * Removing the view from its old parent first is required because Android throws when a
		 * view that already has a parent is added elsewhere. That lets one holder move between
		 * containers.
		 */
		fun attach(ad: AdView.NativeAdHolder, adContainer: ViewGroup) {
			// Remove AdView from other ViewGroup
			(ad.view.parent as? ViewGroup)?.removeView(ad.view)
			// Add this AdView to our ViewGroup
			adContainer.addView(ad.view)
			ad.view.isVisible = true
			// The container is also made visible, since it may have been hidden while it had no
			// ad.
			adContainer.isVisible = true
		}
	}

	/**
	 * Full-screen formats fall to the else branch and give null, so they must go through show2
	 * instead. Only the holder branch uses eventListener. The native and banner branches report
	 * nothing.
	 */
	fun render(
		adContainer: ViewGroup,
		controller: AdController?,
		eventListener: AdEventListener?,
	): AdView? = when (ad) {
		is NativeAd -> {
			// With no controller, the built-in ad_unified layout is used. With a controller, all
			// view building is left to it.
			if (controller == null) {
				// attachToRoot is false so the view is filled in before it is added at the end,
				// while still taking layout params from adContainer.
				val adView = LayoutInflater.from(adContainer.context).inflate(R.layout.ad_unified, adContainer, false) as NativeAdView
				// Set the media view.
				adView.mediaView = adView.findViewById(R.id.adMedia)
				// Set other ad assets.
				adView.headlineView = adView.findViewById(R.id.adHeadline)
				adView.bodyView = adView.findViewById(R.id.adBody)
				adView.callToActionView = adView.findViewById(R.id.adCta)
				adView.iconView = adView.findViewById(R.id.adIcon)
				adView.priceView = adView.findViewById(R.id.ad_price)
				adView.starRatingView = adView.findViewById(R.id.ad_stars)
				adView.storeView = adView.findViewById(R.id.ad_store)
				adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

				(adView.headlineView as TextView).text = ad.headline
				// Headline and media are set without a null check, and every asset after this is
				// optional.
				adView.mediaView.mediaContent = ad.mediaContent

				// Optional assets: hide the view when the asset is missing.
				if (ad.body == null) {
					// INVISIBLE keeps the slot's space in the layout, unlike the icon, which uses
					// GONE and collapses its space.
					adView.bodyView.visibility = View.INVISIBLE
				} else {
					adView.bodyView.visibility = View.VISIBLE
					(adView.bodyView as TextView).text = ad.body
				}
				if (ad.callToAction == null) {
					adView.callToActionView.visibility = View.INVISIBLE
				} else {
					adView.callToActionView.visibility = View.VISIBLE
					(adView.callToActionView as Button).text = ad.callToAction
				}
				if (ad.icon == null) {
					adView.iconView.visibility = View.GONE
				} else {
					(adView.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
					adView.iconView.visibility = View.VISIBLE
				}
				if (ad.price == null) {
					adView.priceView.visibility = View.INVISIBLE
				} else {
					adView.priceView.visibility = View.VISIBLE
					(adView.priceView as TextView).text = ad.price
				}
				if (ad.store == null) {
					adView.storeView.visibility = View.INVISIBLE
				} else {
					adView.storeView.visibility = View.VISIBLE
					(adView.storeView as TextView).text = ad.store
				}
				if (ad.starRating == null) {
					adView.starRatingView.visibility = View.INVISIBLE
				} else {
					(adView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
					adView.starRatingView.visibility = View.VISIBLE
				}
				if (ad.advertiser == null) {
					adView.advertiserView.visibility = View.INVISIBLE
				} else {
					(adView.advertiserView as TextView).text = ad.advertiser
					adView.advertiserView.visibility = View.VISIBLE
				}
				// Bind the native ad to the populated view.
				adView.setNativeAd(ad)

				// The container is emptied first, so it holds only this ad's view.
				adContainer.removeAllViews()
				adContainer.addView(adView)
			} else {
				controller.showNativeAd(adContainer, ad)
			}
			// The same record type is returned whether the default layout or the controller drew
			// the ad.
			AdView.NativeShownAd(ad, oid, adId)
		}
		is AdView.NativeAdHolder -> {
			AdViewAttacher.attach(ad, adContainer)
			// A holder's render counts as an opening and reports onEventClick, when a listener is
			// given.
			eventListener?.onEventClick(oid, adId)
			ad
		}
		is MaxAdView -> {
			if (controller == null) {
				// Without a controller, the banner replaces whatever the container held.
				adContainer.removeAllViews()
				adContainer.addView(ad)
			} else {
				controller.showBanner(adContainer, ad)
			}
			AdView.MaxShownAd(ad, oid, adId)
		}
		else -> null
	}

	/**
	 * Returning true only means show was called. Whether the ad actually displayed arrives later
	 * through the listener callbacks.
	 */
	fun show2(activity: Activity, listener: AdEventListener): Boolean {
		// One callback object serves all four AdMob formats. Both dismissal and failure to show
		// end the event, so the listener gets onEventEnd either way.
		val fullScreenContentCallback = object : FullScreenContentCallback() {
			override fun onAdDismissedFullScreenContent() {
				if (AppSetupHelper.debugMode) Log.v(TAG, "$oid ${adId.adUnitId} priority ${adId.priority} onAdClosed")

				listener.onEventEnd(oid)
			}

			override fun onAdFailedToShowFullScreenContent(adError: AdError) {
				if (AppSetupHelper.debugMode) Log.e(TAG, "$oid  ${adId.adUnitId} priority ${adId.priority} onAdFailedToShowFullScreenContent $adError")

				listener.onEventEnd(oid)
			}

			override fun onAdShowedFullScreenContent() {
				if (AppSetupHelper.debugMode) Log.v(TAG, "$oid ${adId.adUnitId} priority ${adId.priority} onAdOpened")

				listener.onEventClick(oid, adId)
			}
		}
		when (ad) {
			is InterstitialAd -> {
				ad.fullScreenContentCallback = fullScreenContentCallback
				// Each format forwards its paid event with its own label. If the hook is unset,
				// the safe call makes this a no-op.
				ad.setOnPaidEventListener { p0 ->
					AdRevenueHooks.onAdMobPaid?.invoke(p0, adId.adUnitId, "INTER", null)
				}
				ad.show(activity)
			}
			is RewardedAd -> {
				ad.fullScreenContentCallback = fullScreenContentCallback
				ad.setOnPaidEventListener { p0 ->
					AdRevenueHooks.onAdMobPaid?.invoke(p0, adId.adUnitId, "REWARDED", null)
				}
				// The reward lambda fires when the user earns the reward. A rewarded show can
				// therefore produce onEventClick, then onEventClose, then onEventEnd.
				ad.show(activity) {
					listener.onEventClose(oid, adId)
				}
			}
			is RewardedInterstitialAd -> {
				ad.fullScreenContentCallback = fullScreenContentCallback
				ad.setOnPaidEventListener { p0 ->
					AdRevenueHooks.onAdMobPaid?.invoke(p0, adId.adUnitId, "REWARDED_INTER", null)
				}
				ad.show(activity) {
					listener.onEventClose(oid, adId)
				}
			}
			is AppOpenAd -> {
				ad.fullScreenContentCallback = fullScreenContentCallback
				ad.setOnPaidEventListener { p0 ->
					AdRevenueHooks.onAdMobPaid?.invoke(p0, adId.adUnitId, "APP_OPEN", null)
				}
				ad.show(activity)
			}
			is MaxInterstitialAd -> {
				// The MAX listener uses the same event mapping as the AdMob callback, with hidden
				// standing in for dismissed.
				ad.setListener(object : MaxInterstitialListener {
					override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
						if (AppSetupHelper.debugMode) Log.e(TAG, "$oid  ${adId.adUnitId} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")

						listener.onEventEnd(oid)
					}

					override fun onAdDisplayed(ad: MaxAd) {
						if (AppSetupHelper.debugMode) Log.v(TAG, "$oid ${adId.adUnitId} priority ${adId.priority} onAdOpened")

						listener.onEventClick(oid, adId)
					}

					override fun onAdHidden(ad: MaxAd) {
						if (AppSetupHelper.debugMode) Log.v(TAG, "$oid ${adId.adUnitId} priority ${adId.priority} onAdClosed")

						listener.onEventEnd(oid)
					}
				})
				ad.setRevenueListener(MaxInterstitialRevenueListener)
				ad.showAd()
			}
			is MaxRewardedAd       -> {
				// Only display, failure, hide and reward are overridden here. Every other rewarded
				// callback keeps the base class behaviour.
				ad.setListener(object : EmptyRewardedListener() {
					override fun onAdDisplayed(ad: MaxAd) {
						if (AppSetupHelper.debugMode) Log.v(TAG, "$oid ${adId.adUnitId} priority ${adId.priority} onAdOpened")

						listener.onEventClick(oid, adId)
					}

					override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
						if (AppSetupHelper.debugMode) Log.e(TAG, "$oid  ${adId.adUnitId} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")

						listener.onEventEnd(oid)
					}

					override fun onAdHidden(ad: MaxAd) {
						if (AppSetupHelper.debugMode) Log.v(TAG, "$oid ${adId.adUnitId} priority ${adId.priority} onAdClosed")

						listener.onEventEnd(oid)
					}

					override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
						if (AppSetupHelper.debugMode) Log.v(TAG, "$oid ${adId.adUnitId} priority ${adId.priority} onUserEarnedReward")

						listener.onEventClose(oid, adId)
					}
				})
				ad.setRevenueListener(MaxRewardedRevenueListener)
				ad.showAd()
			}
			else                   -> return false
		}
		return true
	}

	// Cached ads stay usable for 50 minutes after loading.
	val isFresh get() = SystemClock.elapsedRealtime() - loadedTime <= 3000000L

	/**
	 * The text printed says AdModel rather than CachedAd.
	 */
	override fun toString() = "AdModel(oid=$oid, adId=$adId, ad=$ad, loadedTime=$loadedTime)"
}
