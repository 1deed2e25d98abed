/*
 * Carries the parameters of one ad load request and turns SDK load results into events on that
 * request's AdEventListener. A success wraps the loaded object in a CachedAd stamped with elapsed
 * time and goes to onEventStart, and a failure goes to onEventFailed with a message. The
 * SDK-specific callbacks in this package hold an AdLoader2 and call notifyLoaded, notifyLoadFailed
 * or reportLoadError. AdLoaderRegistry keeps loaders in a list per activity and registers a single
 * AdLoaderActivityCallbacks on the application, which drops an activity's list when that activity
 * is destroyed.
 */
package ad.position

import adunit.AdUnit
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import app.ads3.AdEventListener
import app.core.AppSetupHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError

class AdLoader2(params: AdParam) {

    class AdParam(
        val oid: String,
        val adUnitId: AdUnit,
        val priority: Int,
        val adListener: AdEventListener,
    ) {
        /**
         * Compares oid, adUnitId and adListener by reference and priority by value, so two params
         * built from equal but distinct string instances are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null || other !is AdParam) return false
            return oid === other.oid
                    && adUnitId === other.adUnitId
                    && priority == other.priority
                    && adListener === other.adListener
        }

        /**
         * Combines the four fields with the multiply-by-31 scheme; params equal under equals share
         * the same references, so they always hash alike.
         */
        override fun hashCode(): Int {
            var result = oid.hashCode()
            result = 31 * result + adUnitId.hashCode()
            result = 31 * result + priority
            result = 31 * result + adListener.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdParam(oid='$oid', adId=$adUnitId)"
        }
    }

    val params = params

    var adLoader: AdLoader? = null

    val oid = params.oid
    val adUnitId = params.adUnitId
    val priority = params.priority
    val adListener = params.adListener

    var loaded = false

    fun notifyLoadFailed(message: String) {
        if (AppSetupHelper.debugMode) {
            Log.d("AdLib", "$oid ${adUnitId.type} priority ${adUnitId.priority} onAdFailedToLoad $message")
        }
        adListener.onEventFailed(oid, adUnitId, message)
    }

    /**
     * The message is the loaded SDK object; elapsedRealtime counts from boot and ignores
     * wall-clock changes, giving the cached ad a monotonic load timestamp.
     */
    fun notifyLoaded(message: Any) {
        if (AppSetupHelper.debugMode) {
            Log.v("AdLib", "$oid ${adUnitId.type} priority ${adUnitId.priority} onAdLoaded")
        }
        adListener.onEventStart(oid, CachedAd(oid, adUnitId, message, SystemClock.elapsedRealtime()))
    }

    override fun toString(): String {
        return "$params ${super.toString()}"
    }

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Same logging and onEventFailed path as notifyLoadFailed, but takes a Google LoadAdError
         * and uses its string form as the message.
         */
        fun reportLoadError(adLoader: AdLoader2, error: LoadAdError) {
            if (AppSetupHelper.debugMode) {
                Log.d("AdLib", "${adLoader.oid} ${adLoader.adUnitId.type} priority ${adLoader.adUnitId.priority} onAdFailedToLoad $error")
            }
            adLoader.adListener.onEventFailed(adLoader.oid, adLoader.adUnitId, error.toString())
        }
    }

    object AdLoaderRegistry {
        /**
         * Each activity maps to the loaders tracked for it; an entry is removed only when
         * AdLoaderActivityCallbacks sees that activity destroyed.
         */
        val loadersByActivity = ArrayMap<Activity, ArrayList<AdLoader2>>()
        var lifecycleCallbacks: AdLoaderActivityCallbacks? = null
        var application: Application? = null

        fun track(activity: Activity, recycledAdLoader: AdLoader2) {
            // A destroyed activity gets no further destroy callback, so an entry added for it
            // would never be removed.
            if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                return
            }
            if (AppSetupHelper.debugMode) {
                Log.v("AdLib", "recycled AdLoader: $recycledAdLoader")
            }
            val map: SimpleArrayMap<Activity, ArrayList<AdLoader2>> = loadersByActivity
            map.get(activity)?.let {
                it.add(recycledAdLoader)
            } ?: run {
                val list = ArrayList<AdLoader2>()
                list.add(recycledAdLoader)
                map.put(activity, list)
            }
            activity.application?.let {
                // Registration happens once per process, on the first tracked loader, and the
                // application is kept alongside the callbacks.
                if (lifecycleCallbacks == null) {
                    val callbacks = AdLoaderActivityCallbacks()
                    it.registerActivityLifecycleCallbacks(callbacks)
                    application = it
                    lifecycleCallbacks = callbacks
                }
                if (AppSetupHelper.debugMode) {
                    Log.v("AdLib", "watchActivityDestroyed $activity")
                }
            }
        }
    }
}
