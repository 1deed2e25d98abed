/*
 * Gathers process-wide helpers in a companion object: error handling for element callbacks and
 * crash stack traces, status bar layout, and a cached remove-ads preference. Stack traces go
 * through detectFeatureFromStackTrace, which maps frames to SDK features by class prefix, stores
 * each hit in shared preferences and may submit one FeatureReport. For the status bar,
 * makeStatusBarTransparent calls setTransparentStatusBar, and applyFakeStatusBar also sizes a
 * placeholder view from the cached statusBarHeight. The remove-ads accessors all read flag, which
 * needs SpUtils preferences set up first and caches its first result. The instance side implements
 * PlaybackListener and InstanceFactory with empty callbacks and fixed return values.
 */
package app.core

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.util2.BooleanPrefProperty
import app.util2.SpUtils
import com.facebook.internal.FeatureManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cool.wallpapers.themes.widget.icon.background.pack.R
import debug.DebugFlags
import factory.InstanceFactory
import handlers.ElementHandlerException
import java.util.TreeMap
import kotlinx.coroutines.Job
import org.json.JSONArray
import reports.FeatureReport
import sdk.SdkContext
import ui.callback.PlaybackListener

class AppSetupHelper : PlaybackListener, InstanceFactory {

    companion object {
        /**
         * Null until statusBarHeight is first read; after that it holds the pixel height that
         * later reads reuse.
         */
        @JvmField
        var cachedStatusBarHeight: Int? = null
        /**
         * Must be true for detectFeatureFromStackTrace to do anything; while it is false that
         * method returns at once.
         */
        @JvmField
        var detectFeature = false
        @JvmField
        var enabledFlag = false
        @JvmField
        var activeFlag = false
        /**
         * Null until flag is first read; setting it back to null makes the next read of flag go to
         * the preference again.
         */
        @JvmField
        var cachedRemoveAdsFlag: Boolean? = null
        @JvmField
        var cachedProvider: Job? = null
        /**
         * Volatile, so a write on one thread is seen by reads on other threads without locking.
         */
        @Volatile
        @JvmField
        var readyFlag = false
        @JvmField
        val instance = AppSetupHelper()
        @JvmField
        val secondaryInstance = AppSetupHelper()

        /**
         * Runs an element handler and folds any throwable it raises into one
         * ElementHandlerException. With no prior exception, or one whose cause is this same
         * throwable, a new exception wrapping it is made; otherwise the throwable is added as
         * suppressed to the prior one. Example: a call with null whose handler throws A returns E
         * with cause A; a next call with E whose handler throws B returns E with B suppressed. If
         * the handler returns normally, the given exception comes back unchanged, possibly null.
         */
        @JvmStatic
        fun onDispatcherHandlerException(context: Function1<Any?, Unit>, element: Any?, exception: ElementHandlerException?): ElementHandlerException? {
            var ex = exception
            try {
                context.invoke(element)
            } catch (t: Throwable) {
                if (ex == null || ex.cause === t) {
                    ex = ElementHandlerException("Exception in undelivered element handler for $element", t)
                } else {
                    ex.addSuppressed(t)
                }
            }
            return ex
        }

        @JvmStatic
        fun detectFeatureFromStackTrace(throwable: Throwable?) {
            val unknownFeature = FeatureManager.Feature.Unknown
            // Runs only when enabled and a stack trace is given
            if (!detectFeature || throwable == null) {
                return
            }
            val enabledFeatureList = HashSet<String>()
            val stackElements = throwable.stackTrace
            for (element in stackElements) {
                val className = element.className
                // The table is checked and filled while holding the FeatureManager lock, so only
                // one thread fills an empty table.
                val featureMapping = synchronized(FeatureManager) {
                    val mapping = FeatureManager.featureMapping
                    // Fills the class prefix table on first use
                    if (mapping.isEmpty()) {
                        mapping[FeatureManager.Feature.AAM] = arrayOf("com.facebook.appevents.aam.")
                        mapping[FeatureManager.Feature.CodelessEvents] =
                            arrayOf("com.facebook.appevents.codeless.")
                        mapping[FeatureManager.Feature.CloudBridge] =
                            arrayOf("com.facebook.appevents.cloudbridge.")
                        mapping[FeatureManager.Feature.ErrorReport] =
                            arrayOf("com.facebook.internal.instrument.errorreport.")
                        mapping[FeatureManager.Feature.AnrReport] =
                            arrayOf("com.facebook.internal.instrument.anrreport.")
                        mapping[FeatureManager.Feature.PrivacyProtection] =
                            arrayOf("com.facebook.appevents.ml.")
                        mapping[FeatureManager.Feature.SuggestedEvents] =
                            arrayOf("com.facebook.appevents.suggestedevents.")
                        mapping[FeatureManager.Feature.RestrictiveDataFiltering] =
                            arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                        mapping[FeatureManager.Feature.IntelligentIntegrity] =
                            arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                        mapping[FeatureManager.Feature.EventDeactivation] =
                            arrayOf("com.facebook.appevents.eventdeactivation.")
                        mapping[FeatureManager.Feature.OnDeviceEventProcessing] =
                            arrayOf("com.facebook.appevents.ondeviceprocessing.")
                        mapping[FeatureManager.Feature.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                        mapping[FeatureManager.Feature.Monitoring] =
                            arrayOf("com.facebook.internal.logging.monitor")
                    }
                    mapping
                }
                // First feature with a class prefix matching the stack element
                var feature = unknownFeature
                search@ for ((key, prefixes) in featureMapping) {
                    for (prefix in prefixes) {
                        // Plain prefix test, so a frame in class com.facebook.appevents.iap.Foo
                        // matches the IapLogging entry.
                        if (className.startsWith(prefix)) {
                            feature = key
                            break@search
                        }
                    }
                }
                // Each matching frame writes its feature's key again, while the set keeps each
                // feature name once, so three frames from one feature give one report entry.
                if (feature !== unknownFeature) {
                    val editor = SdkContext.getApplicationContext()
                        .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                    // Stores a fixed string under the feature's persistKey; apply() writes in the
                    // background rather than blocking.
                    editor.putString(feature.persistKey, "15.2.0").apply()
                    enabledFeatureList.add(feature.toString())
                }
            }
            // At most one report per call, sent only when reporting is enabled and at least one
            // frame matched.
            if (SdkContext.isReportingEnabled() && !enabledFeatureList.isEmpty()) {
                val array = JSONArray(enabledFeatureList)
                FeatureReport(array).submit()
            }
        }

        /**
         * Gets Status bar height
         * @return int
         */
        @JvmStatic
        val statusBarHeight: Int
            get() {
                // Looked up in the system resources, not the app's, and cached after the first
                // call so later reads skip the lookup.
                return cachedStatusBarHeight ?: run {
                    Resources.getSystem().let {
                        it.getDimensionPixelSize(it.getIdentifier("status_bar_height", "dimen", "android"))
                    }.also {
                        cachedStatusBarHeight = it
                    }
                }
            }

        @JvmField
        var googleInited = false
        @JvmField
        var googleConfigured = false
        @JvmField
        var bytedanceSdkRequested = false
        /** Set once a subscription is bought in this run; screens then drop their ads on resume. */
        @JvmField
        var initialized = false

        /**
         * Read from DebugFlags on every access, never cached.
         */
        val debugMode get() = DebugFlags.enabled

        // The remove-ads flag under the names callers use.
        @get:JvmName("removeAdsFlagValue")
        val removeAdsFlag get() = flag
        fun getRemoveAdsFlag() = flag
        fun isRemoveAdsFlag() = flag
        fun removeAdsFlag() = flag
        val removeAds get() = flag
        fun isAdFree() = flag
        fun isVip() = flag
        @JvmStatic
        fun isPremium() = flag
        /**
         * The only accessor that inverts flag: true when the remove-ads flag is false.
         */
        fun isAdEnabled() = !flag
        /**
         * Checks only that SpUtils.prefs exists and never touches cachedRemoveAdsFlag.
         */
        val isInitialized get() = SpUtils.prefs != null

        @JvmStatic
        val flag: Boolean
            /**
             * Gets removed ads flag
             * @return boolean
             */
            get() {
                // The first read fixes the value in cachedRemoveAdsFlag, including the false given
                // while SpUtils.prefs is still null, so a read before setup keeps returning false
                // after setup until the cache is cleared.
                return cachedRemoveAdsFlag ?: run {
                    val pref: Function0<Boolean> = BooleanPrefProperty("key_subs_remove_ads", false)
                    // Without preferences the key cannot be read, so after logging the flag falls
                    // back to false.
                    val value = if (SpUtils.prefs == null) {
                        Log.e("SPUtils", "init SHOULD called before any other functions!")
                        false
                    } else {
                        pref.invoke()
                    }
                    value
                }.also { cachedRemoveAdsFlag = it }
            }

        /**
         * Reports a throwable on the crash reporter's background worker.
         */
        @JvmStatic
        fun reportException(throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        /**
         * The given view gets full width (-1, match parent) and the status bar's height, so it
         * fills the area the now transparent bar overlays.
         */
        @JvmStatic
        fun applyFakeStatusBar(activity: Activity, fakeStatusBar: View) {
            makeStatusBarTransparent(activity)
            val layoutParams = fakeStatusBar.layoutParams
            layoutParams.width = -1
            layoutParams.height = statusBarHeight
        }

        /**
         * Lets content draw under the status bar and sets the status bar color
         */
        @JvmStatic
        fun setTransparentStatusBar(window: Window, color: Int) {
            // A translucent status flag would override statusBarColor, and
            // DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to draw that color at all.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Existing visibility flags are kept and the two layout flags are ORed in, letting
            // content lay out under the status bar with stable insets.
            var systemVisibility = window.decorView.systemUiVisibility
            systemVisibility = systemVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            systemVisibility = systemVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.decorView.systemUiVisibility = systemVisibility
            window.statusBarColor = color
        }

        /**
         * Makes status bar transparent
         */
        @JvmStatic
        fun makeStatusBarTransparent(activity: Activity) {
            // An activity without a window is left unchanged.
            val window = activity.window ?: return
            setTransparentStatusBar(window, Color.TRANSPARENT)
        }
    }

    /**
     * Each PlaybackListener callback in this class is a no-op.
     */
    override fun onStop() {
    }

    override fun onStart() {
    }

    override fun onPause() {
    }

    override fun onNext() {
    }

    override fun onResume() {
    }

    override fun getPosition(): Int {
        return R.id.adMedia
    }

    override fun onPrevious() {
    }

    override fun getItemCount(): Int {
        return R.layout.ad_native_with_media_view_max
    }

    /**
     * Returns a new empty TreeMap on each call; with no comparator given, keys put in it must be
     * mutually comparable.
     */
    override fun createInstance(): Any {
        return TreeMap<Any, Any>()
    }
}
