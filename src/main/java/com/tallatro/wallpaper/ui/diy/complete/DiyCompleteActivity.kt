/*
 * Shows the screen that follows a saved DIY wallpaper. initViews reads the source and the
 * wallpaper from MemoryCache, and initData logs a "diy_result" show event tagged with the
 * wallpaper kind. The toolbar, both buttons and back each route through openMyWallpaper, which
 * opens MyWallpaperActivity on its "Diy" tab and finishes this screen. Each resume tries to fill
 * adLayout with the DiySuccessPageNative ad; when the ad is not ready, one AdLoadCallback is
 * registered and then removed in onDestroy.
 */
package com.tallatro.wallpaper.ui.diy.complete

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import ads.DiySaveEnterPlacement
import ads.DiySuccessPageNative
import ads.NativeAdSlot
import app.analytics.AnalyticsEvents
import app.common.putSource
import app.click.BaseActivity
import app.click.BindingActivity
import app.binding.ToolbarTextBinding as ActivityDiyCompleteBinding
import app.ads3.AdEventTracker
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import app.core.AppSetupHelper
import diy.registerActivitiesFor
import diy.releaseActivities
import diy.wallpaperType
import app.memory.MemoryCache
import analytics.AnalyticsHelper
import app.util.AppUtils

class DiyCompleteActivity : BindingActivity<ActivityDiyCompleteBinding>() {

    companion object {
        const val defaultCode: Int = 0
    }

    var source = ""
    /**
     * Set in initViews; initData and openMyWallpaper both read it, so initViews must run before
     * either of them.
     */
    lateinit var diyWallpaper: DiyWallpaper
    /**
     * Filled with "source" in initData and reused by both the show event and the back_click event,
     * so back clicks carry the same wallpaper kind.
     */
    val logParams = Bundle()
    /**
     * Created at most once by showNativeAd, so repeated resumes do not stack listeners on the
     * shared ad slot.
     */
    private var adListener: AdEventTracker? = null

    override fun inflateBinding(): ActivityDiyCompleteBinding {
        return ActivityDiyCompleteBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        DiySaveEnterPlacement.tryShow(this, false)
        source = MemoryCache.getString("source", "")
        MemoryCache.getInt("diy_type", 1)
        // A missing cached wallpaper falls back to an empty one, so the lateinit field is always
        // assigned here.
        diyWallpaper = MemoryCache.get<DiyWallpaper>("diy_wallpaper") ?: emptyDiyWallpaper()
        viewBinding.toolBar.setNavigationOnClickListener { openMyWallpaper() }
        viewBinding.tvNegative.setOnClickListener { openMyWallpaper() }
        viewBinding.tvPositive.setOnClickListener { openMyWallpaper() }
    }

    fun openMyWallpaper() {
        val wallpaper = diyWallpaper
        val src = source
        val activity = this
        registerActivitiesFor(wallpaper)
        val intent = Intent(activity, MyWallpaperActivity::class.java)
        intent.putSource(src)
        // Tells MyWallpaperActivity which tab to open.
        intent.putExtra("my_wallpaper_select", "Diy")
        AppUtils.startActivitySafely(activity, intent)
        // Finishing here keeps this screen off the back stack once the user moves on.
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        AnalyticsEvents.logEventWithExtras("diy_result", "back_click", logParams)

        openMyWallpaper()
    }

    override fun initData() {
        val wallpaperType: Int = wallpaperType(diyWallpaper)
        // Maps the numeric type to a log label: 2 becomes "video", and any value outside 1..5
        // becomes "unknown".
        logParams.putString("source", when (wallpaperType) {
            1 -> "photo"
            2 -> "video"
            3 -> "4d"
            4 -> "gravity"
            5 -> "story"
            else -> "unknown"
        })

        AnalyticsEvents.logEventWithExtras("diy_result", "show", logParams)
        o_2.logSingularEvent("diy_result", "show", logParams)
        AnalyticsHelper.facebookLogger?.logEvent("diy_result_show", logParams)
    }

    override fun onResume() {
        super.onResume()

        releaseActivities(this)

        showNativeAd()
    }

    override fun onDestroy() {
        adListener?.let { DiySuccessPageNative.removeListener(it) }
        super.onDestroy()
    }

    private fun showNativeAd() {
        val page: NativeAdSlot = DiySuccessPageNative
        viewBinding.adLayout.also { container ->
            if (AppSetupHelper.getRemoveAdsFlag()) return@also
            disposables.add(container)

            // A container that already has children already holds an ad, so later resumes do not
            // add it again.
            if (container.childCount > 0) return@also

            // A ready ad is shown straight into the container, tied to this lifecycle; otherwise a
            // listener is registered to show it on close, and the slot is asked to show with the
            // activity.
            if (page.isReady()) {
                page.show(lifecycle, container)
            } else {
                if (adListener == null) adListener = AdLoadCallback(this, container).also { page.addListener(it) }
                page.show(this)
            }
        }
    }

    /**
     * Shows the success-page ad in the container when onAdClosed fires, but only if the activity
     * is still at least resumed.
     */
    private class AdLoadCallback(
        private val activity: BaseActivity,
        private val container: ViewGroup
    ) : AdEventTracker() {
        override fun onAdClosed(oid: String) {
            if (!activity.isAtLeastResumed) return
            val page1: NativeAdSlot = DiySuccessPageNative
            page1.show(activity.lifecycle, container)
        }
    }

}
