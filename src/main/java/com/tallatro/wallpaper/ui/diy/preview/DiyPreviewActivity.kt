/*
 * Shows a DIY wallpaper preview before it is saved, reads its inputs from MemoryCache, and logs
 * show and back analytics. initViews reads the source, the numeric type and the wallpaper from the
 * cache and wires the buttons. initData turns the type into a label for analytics, gives the
 * wallpaper to the view model and binds it into the preview layout. initData reads the lateinit
 * diyWallpaper, so initViews must run before it. The save button asks the view model to save, and
 * the view model's saving LiveData shows or dismisses one loading dialog; onResume fills the
 * bottom native ad frame, and onDestroy detaches the ad listener.
 */
package com.tallatro.wallpaper.ui.diy.preview

import android.os.Bundle
import androidx.activity.viewModels
import ads.DiyBottomNativeBanner
import ads.DiyPreviewEnterPlacement
import analytics.AnalyticsHelper
import app.click.BindingActivity
import app.memory.MemoryCache
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import app.analytics.AnalyticsEvents
import app.binding.DiyPreviewBinding
import app.dialogs.LoadingDialog
import diy.releaseActivities
import diy.preview.tasks.DiyPreviewViewModel
import diy.preview.tasks.SaveResultCallback
import app.core.AppSetupHelper
import app.telemetry.AnalyticsTracker
import app.ads3.AdEventTracker

class DiyPreviewActivity : BindingActivity<DiyPreviewBinding>() {

    val viewModel: DiyPreviewViewModel by viewModels()

    var dataLoader: LoadingDialog? = null

    var source = ""
    /**
     * Numeric DIY type read from MemoryCache; it defaults to 1, which initData reports as "photo".
     */
    private var diyType = 1
    private lateinit var diyWallpaper: DiyWallpaper
    /**
     * Shared by the show event in initData and the back event in onBackPressed, so the back event
     * also carries the "source" label put here in initData.
     */
    val eventParams = Bundle()
    private var adListener: AdEventTracker? = null

    override fun inflateBinding(): DiyPreviewBinding {
        return DiyPreviewBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        AppSetupHelper.makeStatusBarTransparent(this)
        DiyPreviewEnterPlacement.tryShow(this, false)

        source = MemoryCache.getString("source", "")
        diyType = MemoryCache.getInt("diy_type", 1)
        // A missing cache entry falls back to emptyDiyWallpaper(), so the lateinit field is always
        // set after this line.
        diyWallpaper = MemoryCache.get<DiyWallpaper>("diy_wallpaper") ?: emptyDiyWallpaper()

        viewBinding.imageView.setOnClickListener { finish() }
        // Edit goes back to the editor that opened the preview; save keeps the wallpaper and opens
        // the complete screen.
        viewBinding.titleText.setOnClickListener { finish() }
        viewBinding.subtitleText.setOnClickListener { viewModel.saveWallpaperToCache(SaveResultCallback(this)) }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        AnalyticsEvents.logEventWithExtras("diy_preview", "back_click", eventParams)
    }

    override fun onResume() {
        super.onResume()
        releaseActivities(this)

        val bottomNativeBanner = DiyBottomNativeBanner
        with(viewBinding) {
            val adLayout = frame
            if (AppSetupHelper.getRemoveAdsFlag().not()) {
                disposables.add(adLayout)
                // Only fills the frame while it has no children (childCount is 0), so repeated
                // resumes do not stack a second ad view.
                if (adLayout.childCount <= DEFAULT_INDEX) {
                    if (bottomNativeBanner.isReady()) {
                        bottomNativeBanner.show(lifecycle, adLayout)
                    } else {
                        // The listener is created and registered once per activity; later resumes
                        // reuse it instead of adding duplicates to the shared banner object.
                        if (adListener == null) adListener = object : AdEventTracker() {
                            override fun onAdClosed(oid: String) {
                                // The callback can fire while this screen is paused or stopped, so
                                // it only attaches the ad when the activity is at least resumed.
                                if (!this@DiyPreviewActivity.isAtLeastResumed) {
                                    return
                                }

                                DiyBottomNativeBanner.show(
                                    this@DiyPreviewActivity.lifecycle, adLayout
                                )
                            }
                        }.also { bottomNativeBanner.addListener(it) }
                        // When no ad is ready, this call receives the activity rather than the ad
                        // frame; the listener above places the banner when onAdClosed fires.
                        bottomNativeBanner.show(this@DiyPreviewActivity)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The banner object outlives this activity, so the listener is removed here to stop
        // callbacks into a destroyed screen.
        adListener?.let { DiyBottomNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    override fun initData() {
        // Maps the numeric type to an analytics label: for example, 3 gives "4d" and any value
        // outside 1 to 5 gives "unknown".
        val type = when (diyType) {
            1 -> {
                "photo"
            }
            2 -> {
                "video"
            }
            3 -> {
                "4d"
            }
            4 -> {
                "gravity"
            }
            5 -> {
                "story"
            }
            else -> {
                "unknown"
            }
        }
        eventParams.putString("source", type)

        AnalyticsTracker.logEvent("diy_preview", "show", eventParams)
        o_2.logSingularEvent("diy_preview", "show", eventParams)
        AnalyticsHelper.facebookLogger?.logEvent("diy_preview_show", eventParams)

        // Set before the save button can be used, because saveWallpaperToCache works on the view
        // model's current wallpaper.
        viewModel.currentWallpaper = diyWallpaper
        viewModel.saving.observe(this@DiyPreviewActivity) { saving ->
            if (saving == true) {
                // The null check keeps a repeated true value from opening a second dialog; false
                // or null dismisses the dialog and clears the reference so the next save can show
                // a new one.
                if (dataLoader == null) {
                    dataLoader = LoadingDialog().also {
                        it.show(supportFragmentManager, TAG)
                    }
                }
            } else {
                dataLoader?.dismiss()
                dataLoader = null
            }
        }
        viewBinding.previewLayout.run {
            previewType = 1
            bindWallpaper(this@DiyPreviewActivity.lifecycle, diyWallpaper)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
