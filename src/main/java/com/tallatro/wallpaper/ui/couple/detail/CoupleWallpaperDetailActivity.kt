/*
 * Shows one couple wallpaper pair and holds it behind an unlock when its lock type is 2 and ads
 * are not removed. It opens the set-as sheet once the pair is usable. initViews reads the pair
 * from the intent into the view model and either loads unlock data or sets the unlock event at
 * once. initData wires clicks and LiveData observers whose events come back here as overlay
 * changes, the info sheet, the unlock and not-enough handlers, and the set-as dialog. The
 * SetAsListener and VipUnlockListener callbacks report unlock outcomes, while onResume and onPause
 * start and stop the pair animation and set up the bottom native banner.
 */
package com.tallatro.wallpaper.ui.couple.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.couple.toWallpaper
import android.content.Intent
import app.memory.MemoryCache
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.ads3.AdEventTracker
import ads.DetailEnterInterstitial
import ads.DetailExitInterstitial
import ads.DoubleSetAsNative
import ads.DoubleUnlockNative
import ads.WallpaperDiyNativeBanner
import app.telemetry.AnalyticsTracker
import app.click.BaseActivity
import app.click.BindingActivity
import app.coins.CoinManager
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents.logEventWithExtras
import app.analytics.showSafely
import app.core.AppSetupHelper
import app.core.AppSetupHelper.Companion.getRemoveAdsFlag
import app.couple.detail.CoinsNotEnoughHandler
import app.couple.detail.UnlockHandler
import app.couple.detail.CoupleWallpaperDetailViewModel
import app.couple.detail.loadUnlockData
import app.binding.WallpaperDetailBinding as ActivityCoupleWallpaperDetailBinding
import diy.resetGroupLayout
import ui.viewmodel.EventObserver
import kotlinx.coroutines.launch
import ui.couple.setas.CoupleWallpaperSetAsFragment
import app.clicklisteners.UnlockDialogFragment
import app.wallpaper.util.createEmptyBundle
import app.wallpaper.detail.InformationDialogFragment

class CoupleWallpaperDetailActivity : BindingActivity<ActivityCoupleWallpaperDetailBinding>(),
    CoupleWallpaperSetAsFragment.SetAsListener, UnlockDialogFragment.VipUnlockListener {
    /**
     * Filled with the pair's title and key in initViews, then reused as extras for the show event
     * and every unlock event logged here.
     */
    private val analyticsParams = Bundle()
    /**
     * Set by onAdRequest when the coins center opens; the next onResume clears it and calls
     * onUnlockClicked once, so coming back re-runs the unlock check.
     */
    private var pendingReload: Boolean = false
    /**
     * Created at most once, in onResume when no banner is ready, and removed from
     * WallpaperDiyNativeBanner in onDestroy.
     */
    private var adListener: AdIdCallback? = null

    /**
     * Read from the "w_detail" intent extra and copied into the view model's wallpaperSource in
     * initData; stays empty when the intent is null.
     */
    private var source: String = ""

    // Show or hide the dim overlay together with the coins entry; hidden (the unlock or not-enough
    // sheet closed, or its result came back), the unlock attempt is over and Set takes taps again.
    val showOverlayAction: () -> Unit = { setOverlayVisible(true) }
    val hideOverlayAction: () -> Unit = { setOverlayVisible(false); getViewModel().loadingState.value = false }

    /**
     * Banner listener; onResume passes this activity as both base and activity.
     */
    class AdIdCallback(
        private val base: BaseActivity,
        private val group: ViewGroup,
        private val activity: CoupleWallpaperDetailActivity,
    ) : AdEventTracker() {
        override fun onAdClosed(oid: String) {
            // A closed ad is ignored unless the screen is at least resumed; otherwise the banner
            // goes into group and the ad layout is resized.
            if (!base.isAtLeastResumed) return
            WallpaperDiyNativeBanner.show(base.lifecycle, group)
            activity.runIfNotFinishing(NativeAdSetup(activity))
        }
    }

    /**
     * Passed to runIfNotFinishing; resets adLayout to the native ad height dimension.
     */
    class NativeAdSetup(private val activity: CoupleWallpaperDetailActivity) : Function0<Unit> {
        override fun invoke() {
            resetGroupLayout(
                activity.viewBinding.adLayout,
                R.dimen.diy_action_native_ad_height,
            )
        }
    }

    /** Initializes the couple wallpaper detail screen and analytics data. */
    override fun initViews() {
        AppSetupHelper.makeStatusBarTransparent(this)
        intent?.let { source = ActivityScopeUtils.getStringExtra(it, "w_detail") }
        val wallpaper = intent.getParcelableExtra<CoupleWallpaper>("couple_wallpaper")
        // Without a pair there is nothing to show, so the screen closes before the view model is
        // touched.
        if (wallpaper == null) {
            finish()
            return
        }
        getViewModel().wallpaper = wallpaper
        val activityModel = getViewModel()
        val lockType = wallpaper.lock.type
        // Lock type 2 with ads not removed loads unlock data in the view model's scope; any other
        // case, including type 2 with ads removed, sets unlockEvent immediately.
        if (lockType == 2 && !getRemoveAdsFlag()) {
            activityModel.viewModelScope.launch { activityModel.loadUnlockData() }
        } else {
            activityModel.unlockEvent.value = Unit
        }
        viewBinding.coupleWallpaperLayout.setData(wallpaper)
        analyticsParams.putString("name", wallpaper.title)
        analyticsParams.putString("key", wallpaper.key)
        AnalyticsTracker.logEvent("double", "show", analyticsParams)

        // The enter interstitial is tried only after the show event is logged.
        DetailEnterInterstitial.tryShow(this, false)
    }

    /** Binds the root detail layout and required child views. */
    override fun inflateBinding(): ActivityCoupleWallpaperDetailBinding = ActivityCoupleWallpaperDetailBinding.bind(
        LayoutInflater.from(this).inflate(
            R.layout.activity_couple_wallpaper_detail,
            null,
            false
        )
    )

    override fun onPause() {
        super.onPause()
        // Stops autoplay and ends any running animator; calls updateVisibility(true) only when
        // showThumbWhenAnimDisabled is set.
        with(viewBinding.coupleWallpaperLayout) {
            autoPlay = false
            animatorSet?.end()
            if (showThumbWhenAnimDisabled) {
                updateVisibility(true)
            }
        }
    }

    /** Resumes detail playback and updates bottom native ad container. */
    override fun onResume() {
        super.onResume()
        val nativeBanner = WallpaperDiyNativeBanner
        // With ads removed only the layout is resized. Otherwise, a banner already in adLayout
        // just resizes; a ready banner is shown there first; if neither, the listener is
        // registered and, when show(this) returns false, the layout is resized now.
        if (getRemoveAdsFlag()) {
            runIfNotFinishing(NativeAdSetup(this))
        } else {
            disposables += viewBinding.adLayout
            if (viewBinding.adLayout.childCount > 0) {
                runIfNotFinishing(NativeAdSetup(this))
            } else if (nativeBanner.isReady()) {
                nativeBanner.show(lifecycle, viewBinding.adLayout)
                runIfNotFinishing(NativeAdSetup(this))
            } else {
                if (adListener == null) adListener = AdIdCallback(this, viewBinding.adLayout, this).also { nativeBanner.addListener(it) }
                if (!nativeBanner.show(this)) {
                    runIfNotFinishing(NativeAdSetup(this))
                }
            }
        }
        // Consumed here so the unlock check runs once per coins center visit.
        if (pendingReload) {
            pendingReload = false
            getViewModel().onUnlockClicked()
        }
        DoubleUnlockNative.show(this)
        DoubleSetAsNative.show(this)
        // Mirrors onPause: autoplay back on and the animation restarted.
        with(viewBinding.coupleWallpaperLayout) {
            autoPlay = true
            startAnimation()
        }
    }

    override fun onDestroy() {
        adListener?.let { WallpaperDiyNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    /** Opens the set-as dialog for the current wallpaper. */
    fun showSetWallpaperDialog() {
        // No pair in the view model means no sheet.
        val wallpaper = getViewModel().wallpaper ?: return
        val setAsFragment = CoupleWallpaperSetAsFragment()
        // The sheet gets the pair under the same "couple_wallpaper" key the activity reads from
        // its intent.
        setAsFragment.arguments = bundleOf("couple_wallpaper" to wallpaper)
        setAsFragment.showSafely(supportFragmentManager, "set_as")
    }

    /** Wires click handlers, observers and fragment result listeners used by the detail screen. */
    override fun initData() {
        val viewModel = getViewModel()
        val value = source
        viewModel.wallpaperSource = value
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.infoIV.setOnClickListener { getViewModel().onInfoClicked() }
        viewBinding.setWallpaper.setOnClickListener { getViewModel().onSetWallpaperClicked() }
        // Keeps the coins entry's number in step with the balance.
        CoinManager.getBalance().observe(this) { viewBinding.coinsEntryLayout.setBalanceNumber(it) }
        getViewModel().unlockEventLive.observe(this) {
            hideOverlayAction()
        }
        getViewModel().coinsNotEnoughEventLive.observe(this, EventObserver(CoinsNotEnoughHandler(this)))

        // True disables Set; false or null enables it.
        getViewModel().loadingStateLive.observe(this) { isLoading ->
            viewBinding.setWallpaper.isEnabled = isLoading != true
        }

        getViewModel().detailEventLive.observe(this, EventObserver {
            showSetWallpaperDialog()
        })
        // Source "double": the sheet shows the pair's designer and key, with no designer link or block.
        getViewModel().infoEvent.observe(this, EventObserver {
            InformationDialogFragment.newInstance("double", 0, it.key, it.author, false).showSafely(supportFragmentManager, TAG)
        })

        // Enough coins: the unlock dialog for the price.
        getViewModel().coinCountEventLive.observe(this, EventObserver(UnlockHandler(this)))

        // The unlock sheet has closed: the dim overlay goes with it.
        supportFragmentManager.setFragmentResultListener("vip_and_coin_check_requestCode", this) { _, _ ->
            hideOverlayAction()
        }
        // The not-enough sheet's result also ends the unlock attempt and hides the overlay.
        supportFragmentManager.setFragmentResultListener(
            "coins_not_enough_request",
            this
        ) { _, _ ->
            hideOverlayAction()
        }
    }


    /** Shows the dim layer and coins entry while hiding the info icon, or the reverse. */
    fun setOverlayVisible(visible: Boolean?) {
        // Null counts as hidden, so the dim layer and coins entry go away and the info icon shows.
        val boolValue = visible ?: false

        viewBinding.dialogDimLayer.isVisible = boolValue
        viewBinding.coinsEntryLayout.isVisible = boolValue
        viewBinding.infoIV.isVisible = !boolValue
    }

    override fun onSetAsApplied() {
        // If the pair cannot be converted to a wallpaper, nothing opens.
        val wallpaper = getViewModel().wallpaper?.toWallpaper()
        if (wallpaper != null) {
            // The success page reads its wallpaper from MemoryCache.
            MemoryCache.put("wallpaper_args", WallpaperArgs("double", wallpaper))
            startActivity(Intent(this, SetWpSuccessActivity::class.java))
        }
    }

    override fun finish() {
        super.finish()
        // The exit interstitial is tried after super.finish, each time finish is called.
        DetailExitInterstitial.tryShow(this, false)
    }

    /**
     * Only logs; no unlock state changes here.
     */
    override fun onVipUnlock() {
        logEventWithExtras(
            "double",
            "vip_unlock_click",
            analyticsParams
        )
    }

    /** The sheet spent the pair's coins. */
    override fun onCoinsUnlock() {
        logEventWithExtras(
            "double",
            "coin_unlock_click",
            analyticsParams
        )
        // The coin path logs its click event first, then runs the common unlock steps.
        onUnlockSuccess()
    }

    /**
     * Same steps as onUnlockSuccess: overlay off, item marked unlocked, set-as sheet opened, then
     * the unlock event logged.
     */
    override fun onCheckout() {
        setOverlayVisible(false)
        getViewModel().markItemUnlocked()
        showSetWallpaperDialog()
        logEventWithExtras(
            "double",
            "unlock",
            analyticsParams
        )
    }

    fun onUnlockSuccess() {
        setOverlayVisible(false)
        // The item is marked unlocked before the set-as sheet is opened.
        getViewModel().markItemUnlocked()
        showSetWallpaperDialog()
        logEventWithExtras(
            "double",
            "unlock",
            analyticsParams
        )
    }

    /** Starts the unlock request; the unlock is re-checked when the screen resumes. */
    override fun onAdRequest() {
        val bundle = createEmptyBundle()
        // Set before leaving so onResume re-runs the unlock check on return.
        pendingReload = true
        // The coins center reads its source and bundle from MemoryCache.
        MemoryCache.put("source", "unlock")
        MemoryCache.put("extraBundle", bundle)
        startActivity(Intent(this, CoinsCenterActivity::class.java))
    }

    /**
     * Dismissing the sheet ends the attempt exactly as a result would.
     */
    override fun onDismissed() = hideOverlayAction()

    /** Sets up the activity-scoped [CoupleWallpaperDetailViewModel]. */
    @get:JvmName("viewModelValue")
    private val viewModel by viewModels<CoupleWallpaperDetailViewModel> { o_2.viewModelFactory(this) }

    /** Returns the activity-scoped [CoupleWallpaperDetailViewModel]. */
    fun getViewModel(): CoupleWallpaperDetailViewModel = viewModel

    companion object {
        const val DEFAULT_CODE = 0
    }
}
