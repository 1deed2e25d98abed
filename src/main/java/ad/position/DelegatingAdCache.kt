/*
 * Serves ads under its own oid by borrowing another adapter's cached ad instead of loading its
 * own. Readiness, the format query and showAd are forwarded to delegate. canShow takes the
 * delegate's CachedAd and shows it with showListener. showListener re-labels each event with this
 * adapter's oid for the registered loadListeners. After an ad opens or ends, it also calls
 * delegate.showAd on the remembered activity. loadListener is attached to the delegate in showAd
 * and relays failure and close. load detaches it and drops every registered listener.
 */
package ad.position

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import app.ads2.AdAdapter
import app.ads2.BaseAdAdapter
import app.ads3.AdController
import app.ads3.AdEventListener
import app.ads3.AdEventTracker
import adunit.AdUnit
import nativead.AdView
import app.core.AppSetupHelper
import adstate.currentAdUnitId
import app.util.AppUtils
import app.coroutine.CoroutineLauncher
import java.lang.ref.WeakReference

private const val TAG = "AdLib"

class DelegatingAdCache(override val oid: String, val delegate: AdAdapter) : BaseAdAdapter(oid) {
	/**
	 * The activity is held weakly so this adapter does not keep a finished activity alive. It is
	 * set only after a successful show in canShow.
	 */
	var activityRef: WeakReference<Activity>? = null

	val showListener: AdEventListener = object : AdEventListener {
		override fun onEventClick(oid: String, adId: AdUnit) {
			loadListeners.forEach {
				// The incoming oid belongs to the delegate's CachedAd. Listeners receive this
				// adapter's oid instead.
				it.onAdClicked(this@DelegatingAdCache.oid, adId)
			}
			activityRef?.get()?.let { delegate.showAd(it) }
		}

		override fun onEventStart(oid: String, ad: CachedAd) {}
		override fun onEventClose(oid: String, adId: AdUnit) {
			loadListeners.forEach {
				it.onAdRewarded(this@DelegatingAdCache.oid, adId)
			}
		}

		override fun onEventEnd(oid: String) {
			// Resets the unit that canShow recorded as showing, since the ad ended or failed.
			currentAdUnitId = null
			loadListeners.forEach {
				// The end of an ad is forwarded to listeners as onAdStarted.
				it.onAdStarted(this@DelegatingAdCache.oid)
			}
			// If the activity has been collected, the delegate is not called again.
			activityRef?.get()?.let { delegate.showAd(it) }
		}

		override fun onEventFailed(oid: String, adId: AdUnit, errorMsg: String) {}
	}

	val loadListeners = arrayListOf<AdEventTracker>()

	val loadListener: AdEventTracker = object : AdEventTracker() {
		override fun onAdFailed(oid: String, errorMsg: String) {
			loadListeners.forEach {
				it.onAdFailed(this@DelegatingAdCache.oid, errorMsg)
			}
		}

		override fun onAdClosed(oid: String) {
			loadListeners.forEach {
				it.onAdClosed(this@DelegatingAdCache.oid)
			}
		}
	}

	override fun isEnabled() = delegate.isEnabled()

	override fun isReady() = delegate.isReady()

	override fun getFormat(): CachedAd? {
		return delegate.getFormat()
	}

	/**
	 * Clearing only detaches listeners, because it runs load, which discards no cached ad.
	 */
	override fun clear() = load()

	override fun showAd(activity: Activity): Boolean {
		if (AppSetupHelper.debugMode) Log.i(TAG, "$oid load delegating to ${delegate.oid}")
		// loadListener is attached before the call so that delegate failures and closes reach this
		// adapter's listeners.
		delegate.addListener(loadListener)
		return delegate.showAd(activity)
	}

	/**
	 * Despite its name, this method actually shows the ad. It returns false with a logged no-cache
	 * event when the delegate has nothing cached.
	 */
	override fun canShow(activity: Activity): Boolean {
		val adView = getFormat()
		if (adView == null) {
			if (AppSetupHelper.debugMode) Log.e(TAG, "$oid failed to show: no shared cache from ${delegate.oid}")
			AppUtils.logNoCacheEvent(oid)
			return false
		}
		val cacheId = adView.adId
		// Unit types below 10 are logged as having no MAX cache. Showing continues with the ad
		// anyway.
		if (cacheId.type < 10) {
			if (cacheId.type == 0 || cacheId.type == 10) {
				AppUtils.logNoMaxCacheEvent(oid)
			}
			if (AppSetupHelper.debugMode) Log.e(TAG, "$oid no MAX cache from ${delegate.oid}")
		}
		if (AppSetupHelper.debugMode) Log.i(TAG, "$oid show delegating to ${delegate.oid}")
		val b = adView.show2(activity, showListener)
		if (b) {
			// The unit id recorded here stays set until showListener's onEventEnd resets it to
			// null.
			currentAdUnitId = cacheId.adUnitId
			if (AppSetupHelper.debugMode) Log.d(TAG, "$oid show priority ${cacheId.priority}")
			activityRef = WeakReference(activity)
		}

		return b
	}

	override fun createNativeAd(adView: ViewGroup, controller: AdController?): AdView? {
		val adView1 = delegate.getFormat()
		if (adView1 == null) return null

		if (AppSetupHelper.debugMode) Log.i(TAG, "$oid show delegating to ${delegate.oid}")

		// A null listener is passed, so a holder rendered here reports no onEventClick.
		return adView1.render(adView, controller, null)
	}

	override fun removeListener(listener: AdEventTracker) {
		if (AppSetupHelper.debugMode) Log.v(TAG, "$oid removeAdLoadListener $listener")
		loadListeners.remove(listener)
	}

	override fun addListener(listener: AdEventTracker) {
		if (AppSetupHelper.debugMode) Log.v(TAG, "$oid addAdLoadListener $listener")
		loadListeners += listener
	}

	override fun load() {
		if (AppSetupHelper.debugMode) Log.v(TAG, "$oid removeAdLoadListeners")
		delegate.removeListener(loadListener)
		// After this call, listeners must be added again before events will reach them.
		loadListeners.clear()
	}
}
