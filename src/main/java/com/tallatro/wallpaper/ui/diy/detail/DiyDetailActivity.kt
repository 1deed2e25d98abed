/*
 * Shows the detail screen for one DIY wallpaper, reached in one of two ways. A local launch hands
 * over a wallpaper already held in memory, while a network launch passes only a resource key and
 * leaves the fetch to the view model. The companion's `start` stores the wallpaper in
 * `MemoryCache` before launching, and `initViews` reads the intent extras and that cache entry.
 * `initData` then passes the `wallpaper` field to the view model and connects its LiveData streams
 * and the click targets to dispatcher objects, so the view model sees null unless `initViews` has
 * already run. `onResume` fills the bottom ad frame, and `onDestroy` unregisters the ad listener
 * that `onResume` may have added.
 */
package com.tallatro.wallpaper.ui.diy.detail

import diy.releaseActivities
import app.ads3.AdEventTracker
import ads.DiyBottomNativeBanner
import ads.DiyPreviewEnterPlacement
import app.telemetry.AnalyticsTracker.logEvent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import app.memory.MemoryCache
import app.listener2.ClickListener
import app.util2.FileUtils
import app.core.AppSetupHelper
import com.facebook.appevents.o_2
import com.facebook.internal.z0_2
import com.facebook.login.g_2
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.diy.views.DiyPendingView
import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.DiyPendingBinding as ActivityDiyDetailsBinding
import app.dialogs.GeneralDialogFragment
import app.dialogs.LoadingDialog
import app.diy3.DiyDetailObserver
import app.diy3.DiyDetailViewModel
import app.diy3.PublishCancel
import app.diy3.PublishConfirm
import app.clicklisteners.ClickHandler
import app.clicklisteners.ClickDispatcher
import app.clicklisteners.DispatchingObserver2
import app.clicklisteners.LiveDataObserver
import app.clicklisteners.ObserverDispatcher
import app.common.putSource
import app.analytics.showSafely
import app.dispatch.visible
import app.wallpaper.detail.DetailViewModel

/**
 * The screen's mode comes from `detailType`: local mode renders the preview directly, and network
 * mode waits for the view model's fetch result.
 */
class DiyDetailActivity : BindingActivity<ActivityDiyDetailsBinding>() {
    val viewModel by viewModels<DiyDetailViewModel> { o_2.viewModelFactory(this) }
    val publishViewModel by viewModels<DetailViewModel>()
    /**
     * Stays empty when the launch intent has no "source" extra; `onBackPressed` compares it
     * against "story".
     */
    var source: String = ""
    var resourceKey: String = ""
    /**
     * Defaults to local mode, and keeps that value if the activity has no intent at all.
     */
    var detailType: Int = DETAIL_TYPE_LOCAL
    /**
     * Null when nothing was cached under the wallpaper key; local mode then previews
     * `emptyDiyWallpaper()` instead.
     */
    var wallpaper: DiyWallpaper? = null
    var adapter: LoadingDialog? = null
    /**
     * Created at most once per activity instance, so repeated resumes never register a second
     * listener with the banner.
     */
    private var adListener: AdEventTracker? = null

    /**
     * Looks up every required child view in a fixed order, updating `id` before each lookup, and
     * stops at the first one that is missing. For example, if ad_layout is found but
     * bg_detail_control is not, `id` holds bg_detail_control and the exception names that
     * resource.
     */
    override fun inflateBinding(): ActivityDiyDetailsBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_details, null, false)
        // Id of the view looked up last, reported when it is missing
        var id = R.id.ad_layout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_layout)
        if (adLayout != null) {
            id = R.id.bg_detail_control
            val bgDetailControl = ViewBindings.findChildViewById<View>(view, R.id.bg_detail_control)
            if (bgDetailControl != null) {
                id = R.id.emptyTV
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.emptyTV) != null) {
                    id = R.id.error_group
                    val errorGroup = ViewBindings.findChildViewById<Group>(view, R.id.error_group)
                    if (errorGroup != null) {
                        id = R.id.fakeStatusBar
                        if (ViewBindings.findChildViewById<FakeStatusBarView>(view, R.id.fakeStatusBar) != null) {
                            id = R.id.fl_content
                            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content)
                            if (flContent != null) {
                                id = R.id.flPending
                                val flPending = ViewBindings.findChildViewById<DiyPendingView>(view, R.id.flPending)
                                if (flPending != null) {
                                    id = R.id.function_group
                                    val functionGroup = ViewBindings.findChildViewById<Group>(view, R.id.function_group)
                                    if (functionGroup != null) {
                                        id = R.id.iv_back
                                        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
                                        if (ivBack != null) {
                                            id = R.id.ivDelete
                                            val ivDelete = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDelete)
                                            if (ivDelete != null) {
                                                id = R.id.loading_bar
                                                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_bar)
                                                if (loadingBar != null) {
                                                    id = R.id.startBtn
                                                    val startBtn = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.startBtn)
                                                    if (startBtn != null) {
                                                        id = R.id.tv_apply
                                                        val tvApply = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_apply)
                                                        if (tvApply != null) {
                                                            id = R.id.tv_publish_state
                                                            val tvPublishState = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_publish_state)
                                                            if (tvPublishState != null) {
                                                                // The root view is cast directly to
                                                                // ConstraintLayout, so the layout's root must be of
                                                                // that type or this line throws.
                                                                return ActivityDiyDetailsBinding(
                                                                    view as ConstraintLayout, adLayout,
                                                                    bgDetailControl, errorGroup, flContent, flPending,
                                                                    functionGroup, ivBack, ivDelete, loadingBar,
                                                                    startBtn, tvApply, tvPublishState
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBackPressed() {
        val memorySource = source
        // Only a launch from "story" opens My Wallpaper on its "Diy" selection; every other source
        // simply goes back.
        if (memorySource == "story") {
            val intent = Intent(this, MyWallpaperActivity::class.java)
            intent.putSource("story")
            intent.putExtra("my_wallpaper_select", "Diy")
            startActivity(intent)
        }
        // Runs in both cases, so this screen still closes after starting My Wallpaper.
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        releaseActivities(this);

        val frame = binding.frame
        if (!AppSetupHelper.getRemoveAdsFlag()) {
            disposables.add(frame)
            // A non-empty frame already holds a banner, so returning to the screen does not stack
            // a second one.
            if (frame.childCount <= 0) {
                // A ready banner is shown immediately; otherwise a listener is registered first
                // and the banner is then requested for this activity.
                if (DiyBottomNativeBanner.isReady()) {
                    DiyBottomNativeBanner.show(lifecycle, frame)
                } else {
                    // Place the banner once the ad reports back, if the screen is still active
                    if (adListener == null) adListener = object : AdEventTracker() {
                        override fun onAdClosed(oid: String) {
                            // Skips placement if the callback arrives while the screen is paused
                            // or finishing, so no view is added to an inactive frame.
                            if (!isAtLeastResumed) return
                            DiyBottomNativeBanner.show(lifecycle, frame)
                        }
                    }.also { DiyBottomNativeBanner.addListener(it) }
                    DiyBottomNativeBanner.show(this@DiyDetailActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes the listener so the banner holds no callback that refers to this destroyed
        // activity's frame.
        adListener?.let { DiyBottomNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    override fun initData() {
        // Hands over the wallpaper read in `initViews`; for network launches the fetch result
        // arrives separately through `viewModel.wallpaper`.
        viewModel.diyWallpaper = wallpaper
        // Every observer uses this activity as its lifecycle owner, so LiveData delivers updates
        // only while the screen is started and removes the observers on destroy.
        viewModel.loading.observe(this, DiyDetailObserver(this, 0))
        viewModel.failed.observe(this, ObserverDispatcher(this, 15))
        viewModel.wallpaper.observe(this, DispatchingObserver2(this, 12))
        viewModel.visible.observe(this, LiveDataObserver(this, 10))
        viewModel.mutableMessage.observe(this, app.wallpaper.util.ObserverDispatcher(this, 11))
        viewModel.saved.observe(this, DiyDetailObserver(this, 1))
        binding.iconLeft.setOnClickListener(ClickListener(this, 15))
        binding.textTitle.setOnClickListener(g_2(this, 20))
        binding.iconRight.setOnClickListener(z0_2(this, 21))
        // These two targets go through `FileUtils`' throttled setter rather than a plain
        // `setOnClickListener`, unlike the three targets above.
        FileUtils.setThrottledClickListener(binding.textHint, ClickHandler(this, 18))
        FileUtils.setThrottledClickListener(binding.textSubtitle, ClickDispatcher(this, 17))
    }

    override fun initViews() {
        AppSetupHelper.makeStatusBarTransparent(this)
        val intent: Intent? = intent
        if (intent != null) {
            // A missing extra becomes an empty string, so `source` and `resourceKey` are never
            // null.
            source = intent.getStringExtra("source") ?: ""
            // `createIntent` writes the network type and `start` writes the local type; an intent
            // from elsewhere falls back to local.
            detailType = intent.getIntExtra(EXTRA_DETAIL_TYPE, DETAIL_TYPE_LOCAL)
            resourceKey = intent.getStringExtra(EXTRA_RESOURCE_KEY) ?: ""
        }
        // The cache is read on every launch, including network launches, which put nothing under
        // this key themselves.
        wallpaper = MemoryCache.get<DiyWallpaper>(MEMORY_CACHE_KEY_WALLPAPER)
        DiyPreviewEnterPlacement.tryShow(this, false)
        val parent = binding.footer
        // Cleared first so that repeated initialisation leaves exactly one preview in the footer.
        parent.removeAllViews()
        if (detailType == DETAIL_TYPE_LOCAL) {
            val diy = wallpaper ?: emptyDiyWallpaper()
            val layout = DiyPreviewLayout(this)
            layout.previewType = 1
            layout.bindWallpaper(lifecycle, diy)
            parent.addView(layout)
            // The pending view and the empty group are mutually exclusive: a pending wallpaper
            // shows only the pending view, and any other state shows only the empty group.
            if (diy.isPendingState()) {
                binding.pendingView.visible()
                binding.emptyGroup.visibility = View.GONE
            } else {
                binding.pendingView.visibility = View.GONE
                binding.emptyGroup.visible()
            }
        } else {
            // In network mode nothing is added to the footer here; the fetched result reaches the
            // screen through the observers registered in `initData`.
            viewModel.fetchDiyWallpaper(resourceKey)
        }
    }

    companion object {
        /**
         * The key is shared between `start` and `initViews`, so the value written by `start` is
         * what the next launch reads.
         */
        private const val MEMORY_CACHE_KEY_WALLPAPER = "diy_wallpaper_resource"
        private const val EXTRA_RESOURCE_KEY = "publish_resource_key"
        private const val EXTRA_DETAIL_TYPE = "diy_detail_type"
        private const val DETAIL_TYPE_LOCAL = 1
        private const val DETAIL_TYPE_NETWORK = 2

        /**
         * Builds a network-mode intent that carries only the resource key; the wallpaper itself is
         * fetched later. The nullable context is passed straight to the Intent constructor.
         */
        fun createIntent(context: Context?, source: String, resourceKey: String): Intent {
            return Intent(context, DiyDetailActivity::class.java).apply {
                putExtra("source", source)
                putExtra(EXTRA_DETAIL_TYPE, DETAIL_TYPE_NETWORK)
                putExtra(EXTRA_RESOURCE_KEY, resourceKey)
            }
        }

        /**
         * Launches in local mode. The wallpaper is cached before `startActivity`, so it is already
         * available when `initViews` reads the key.
         */
        fun start(context: Context, source: String, diyWallpaper: DiyWallpaper) {
            val intent = Intent(context, DiyDetailActivity::class.java)
                .apply {
                    putSource(source)
                    putExtra(EXTRA_DETAIL_TYPE, DETAIL_TYPE_LOCAL)
                }
            MemoryCache.put(MEMORY_CACHE_KEY_WALLPAPER, diyWallpaper)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showPublishDialog(activity: DiyDetailActivity) {
            // `GeneralDialogFragment` is used here as a single object, so the texts, colours and
            // handlers set below live on that shared object until `build` is called.
            val builder = GeneralDialogFragment
            builder.generalText = activity.getString(R.string.diy_detail_publish_confirm_text)
            builder.negativeText = activity.getString(R.string.cancel)
            builder.negativeBgRes = R.drawable.bg_shape_corners_17_stroke_cccccc
            builder.negativeTextColor = R.color.diy_detail_negative_text_color
            // Cancel goes to `PublishCancel`, and confirm goes to a `PublishConfirm` that is bound
            // to this activity.
            builder.setNegativeClick(PublishCancel)
            builder.positiveText = activity.getString(R.string.yes_text)
            builder.positiveTextColor = R.color.diy_detail_positive_text_color
            builder.positiveBgRes = R.drawable.bg_shape_cor_17_solid_btn_first_color
            builder.positiveClick = PublishConfirm(activity)
            builder.build()
                .showSafely(activity.supportFragmentManager, activity.TAG)
            // The "publish_pop" show event is logged after the dialog is requested, whether or not
            // `showSafely` actually displayed it.
            logEvent("publish_pop", "show", null)
        }
    }
}
