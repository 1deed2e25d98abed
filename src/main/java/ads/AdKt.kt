package ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads2.AdManager
import app.ads3.AdEventTracker
import compat.ColorUtils
import app.core.AppSetupHelper
import app.coroutine.CoroutineLauncher
import com.applovin.mediation.ads.MaxAdView
import com.tallatro.wallpaper.WallpaperApplication
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.suspendCoroutine

/**
 * Volatile, so a write on one thread is seen by readers on other threads. All three flags start
 * false; each write publishes isReady() to facebookLogger.
 */
@Volatile
var initialized = false
    set(value) { field = value; facebookLogger.value = isReady() }

@Volatile
var configured = false
    set(value) { field = value; facebookLogger.value = isReady() }

@Volatile
var loaded = false
    set(value) { field = value; facebookLogger.value = isReady() }

val loader = CoroutineLauncher.create()

/**
 * Starts from isReady() when this file's properties are first initialised (all three flags false
 * then), and follows the flags from there.
 */
val facebookLogger = MutableStateFlow(isReady())

// True only once all three readiness flags have been set.
fun isReady() = initialized && configured && loaded

/**
 * With remove-ads set, this clears the container. Otherwise it attaches the banner only to an
 * empty container, full width and at the dimension-resource height.
 */
fun attachBanner(container: ViewGroup, bannerAd: MaxAdView) {
    if (AppSetupHelper.getRemoveAdsFlag()) {
        container.removeAllViews()
    } else if (container.childCount == 0) {
        val appContext = WallpaperApplication.holder.context()
        bannerAd.setBackgroundColor(ColorUtils.getColor(appContext, R.color.ad_banner_bg_color_b))
        val height = appContext.resources.getDimensionPixelSize(R.dimen.max_banner_ad_layout_height)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
        bannerAd.layoutParams = params
        container.removeAllViews()
        // addView requires that bannerAd has no parent yet.
        container.addView(bannerAd)
    }
}

// Suspends until the ad for the oid has loaded or failed; the listener is removed afterwards.
suspend fun AdManager.suspendLoad(activity: Activity, oid: String): Boolean {
    val adapterExists = hasAdapter(oid)
    if (!adapterExists) {
        return false
    }
    val adReady = isReady(oid)
    if (adReady) {
        return true
    }
    var listener: AdEventTracker? = null
    // A continuation can be resumed only once, so exactly one of the failure, close or
    // refused-show paths must fire.
    return suspendCoroutine<Boolean> { cont ->
        val callback = object : AdEventTracker() {
            override fun onAdFailed(oid: String, errorMsg: String) {
                cont.resume(false)
            }

            override fun onAdClosed(oid: String) {
                cont.resume(true)
            }
        }
        listener = callback
        addAdListener(oid, callback)
        val showAd = showAd(activity, oid)
        if (!showAd) {
            // When showAd returns false, the result is whether the ad is ready at this moment.
            val resumeWith = isReady(oid)
            cont.resume(resumeWith)
        }
    }.also {
        // This runs after resumption, so the listener is detached whichever path resumed.
        listener?.let { removeAdListener(oid, it) }
    }
}
