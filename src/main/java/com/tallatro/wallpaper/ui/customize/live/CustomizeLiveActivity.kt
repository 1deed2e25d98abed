/*
 * Runs a two-page customize screen: page 0 sets a live wallpaper and page 1, the charge tab, sets
 * a charge show, with a horizontal charge-item list shown only on page 1. Every set request goes
 * through onSetClick, which picks between the free dialog, a rewarded ad, the battery prompt,
 * applying the charge show or the set-as sheet, from the tab, the ad-removal flag and the unlock
 * state. CustomizeViewModel holds the shared state, and the observers registered in initData call
 * updateSetButton so the button text follows it. The flags fromWallpaperSource and fromSetPop
 * record where a request came from; they choose between the free dialog and an ad and set the
 * analytics source tags. Results go back through setResultIntent, which adds the block state to
 * whatever it returns.
 */
package com.tallatro.wallpaper.ui.customize.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.facebook.appevents.o_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.charge.receiver.PowerConnectionReceiver
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

import cool.wallpapers.themes.widget.icon.background.pack.R

import ads.ChargeUnlockReward
import ads.WallpaperUnlockReward
import ads.DetailEnterInterstitial
import ads.DetailExitInterstitial
import ads.WallpaperDiyNativeBanner

import app.ads3.AdEventTracker

import customize.CustomizeFreeFragment
import customize.CustomizeViewModel
import customize.CustomizeFreeViewModel
import customize.CustomizePagerAdapter
import customize.BlockTypeFilter

import ui.support.TabStyles
import ui.support.TabStyleSelectionListener

import app.core.AppSetupHelper

import ui.charge.ChargeItemAdapter

import app.ui.motion.ItemSpacingDecoration

import app.wallpaper.detail.InformationDialogFragment
import app.wallpaper.detail.ReportDialogFragment
import ui.designer.BlockConfirmDialogFragment

import app.wallpaper.util.isNetworkConnected
import app.wallpaper.util.tryLaunch

import app.dialogs.CoinRewardViewModel
import androidx.fragment.app.DialogFragment

import sizing.ViewSizeUtils

import app.like.WallpaperLikedViewModel

import app.setas.SetAsFragment

import app.ads2.AdManager

import ui.viewmodel.EventObserver

import app.util2.SystemUtils

import debug.DebugFlags

import app.analytics.AnalyticsEvents
import app.rateus.RateUsFragment
import app.analytics.ActivityScopeUtils

import app.telemetry.AnalyticsTracker

import app.memory.MemoryCache

import app.coins.CoinManager

import app.util.AppUtils

import app.util2.FileUtils

import app.dispatch.showView
import app.dispatch.gone
import app.clicklisteners.ClickDispatcher
import app.clicklisteners.DispatchingObserver2
import app.clicklisteners.ObserverDispatcher
import app.customize.live.CheckDefaultPermissionAndLoad
import app.customize.live.CheckPermissionAndLoad
import app.customize.live.LiveFragmentFactory
import app.customize.live.NetworkErrorNotifier
import app.customize.live.NetworkErrorToast
import app.customize.live.OnChargeShowResult
import app.customize.live.OnPermissionResult
import app.dispatch.hideView

import app.binding.HomePagerBinding

import app.click.BindingActivity

/**
 * BlockTypeFilter is answered by accepts, which compares a type number with the current pager
 * index.
 */
class CustomizeLiveActivity : BindingActivity<HomePagerBinding>(), InformationDialogFragment.Listener,
    BlockConfirmDialogFragment.BlockConfirmListener, BlockTypeFilter {

    /**
     * Holds the loaded wallpaper, the charge items, the reward flags and the block state that
     * every set path reads; unlockViewModel is built with the same factory.
     */
    val customizeViewModel: CustomizeViewModel by viewModels { o_2.viewModelFactory(this) }
    /**
     * The charge page's model; the chargeResource observer in initData and updateLiveState write
     * it, and onSetClick reads its chargeResource when applying a charge show.
     */
    val chargeViewModel by viewModels<CustomizeFreeViewModel>()
    /**
     * Only told whether a native ad sits in adLayout, through postReward from onAdLayoutReady and
     * from the free dialog's shown listener.
     */
    private val diyViewModel by viewModels<CoinRewardViewModel>()
    val unlockViewModel: WallpaperLikedViewModel by viewModels { o_2.viewModelFactory(this) }

    /**
     * Becomes true only in the charge reward failed callback, just before onSetClick runs again;
     * it then makes onSetClick open the free dialog instead of another ad, and it turns the source
     * tag into "wallpaper". A tap on the set button clears it.
     */
    private var fromWallpaperSource = false
    /**
     * onResume reads this once, clears it and logs whether the battery-optimisation exemption is
     * now granted.
     */
    var batteryPermissionRequested = false
    /**
     * Set when the set-as sheet asks for a live wallpaper set; getSourceTag then reports
     * "set_pop", which wins over fromWallpaperSource until resetSetFlow clears it.
     */
    private var fromSetPop = false

    private lateinit var pagerAdapter: CustomizePagerAdapter

    /**
     * Created at most once, so repeated onResume calls don't stack listeners on
     * WallpaperDiyNativeBanner; onDestroy removes it.
     */
    private var bannerListener: AdEventTracker? = null

    var chargeDialog: DialogFragment? = null

    /**
     * Page index 1 is the charge tab; every branch that differs between wallpaper and charge reads
     * this, so reordering the pager pages would swap their behaviour.
     */
    fun isChargeTab(): Boolean = binding.viewPager2.currentItem == 1

    /**
     * The view model is told about the new selection before updateSetButton runs, so the button
     * text reflects that selection.
     */
    @JvmField
    val chargeAdapter: ChargeItemAdapter = object : ChargeItemAdapter() {
        override fun onItemClick(position: Int) {
            customizeViewModel.selectChargeItem(position)
            updateSetButton()
        }
    }

    /**
     * The view model is initialized with 1 and the launch intent before the pager is built; the
     * status view's retry repeats that same call.
     */
    override fun initViews() {
        AppSetupHelper.makeStatusBarTransparent(this)
        customizeViewModel.initialize(1, intent)

        DetailEnterInterstitial.tryShow(this, false)

        // LiveFragmentFactory builds the pages, and the tab titles come from the adapter's titles
        // list by position.
        pagerAdapter = CustomizePagerAdapter(this, LiveFragmentFactory(this))
        binding.viewPager2.adapter = pagerAdapter
        // pageCallback shows or hides the charge list and right icon for each page and refreshes
        // the set button.
        binding.viewPager2.registerOnPageChangeCallback(pageCallback)

        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = pagerAdapter.titles[position]
        }

        binding.tabLayout.addOnTabSelectedListener(
            TabStyleSelectionListener(
                binding.tabLayout,
                TabStyles.mainTabTextColors,
                TabStyles.tabTextSizeDefault,
                TabStyles.selectedTabBackground
            )
        )
        // Tabs are created from the pager only once attach runs; the title lambda reads
        // pagerAdapter, which is already assigned above.
        mediator.attach()

        val rv = binding.recyclerView
        // With a spacing of 8 px, the first item gets 16 px left and 8 px right, the last gets 8
        // px left and 16 px right, and the others 8 px on each side, so two neighbours are 8 + 8 =
        // 16 px apart, the same as the outer edges.
        val spacingPx = rv.resources.getDimensionPixelSize(R.dimen.customize_item_space_size)
        val f = spacingPx * 2
        val l = spacingPx
        val r = spacingPx * 2
        val m = spacingPx
        rv.addItemDecoration(
            ItemSpacingDecoration(
                firstRect = Rect(f, 0, l, 0),
                lastRect = Rect(m, 0, r, 0),
                defaultRect = Rect(m, 0, l, 0)
            )
        )
        // A single horizontal row of fixed-size items backed by chargeAdapter.
        rv.apply {
            layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = chargeAdapter
        }

        binding.leftIcon.setOnClickListener { onBackPressed() }
        // A tap on the set button counts as a button request, so it clears fromWallpaperSource
        // before onSetClick.
        FileUtils.setThrottledClickListener(binding.emptyView) {
            fromWallpaperSource = false
            onSetClick()
        }
        binding.statusView.retryListener = { customizeViewModel.initialize(1, intent) }
        binding.rightIcon.setOnClickListener(app.clicklisteners.ClickHandler(this, 9))
        binding.moreIcon.setOnClickListener(ClickDispatcher(this, 10))
    }

    /**
     * Whatever the success page returns becomes this activity's result with the block state added;
     * the result code is not checked.
     */
    private val setWallpaperLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResultIntent(it.data)
    }

    /**
     * Only an OK result from the designer page is passed on; any other result leaves the earlier
     * result in place.
     */
    private val designerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) setResultIntent(it.data)
    }

    /**
     * Page 1 shows the charge list, hides the right icon and selects a default charge item so one
     * is selected when the tab opens; every other page reverses the visibility.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position == 1) {
                binding.recyclerView.showView()
                binding.rightIcon.gone()
                customizeViewModel.selectDefaultChargeItem()
            } else {
                binding.recyclerView.gone()
                binding.rightIcon.showView()
            }
            updateSetButton()
        }
    }

    // Forwards touches on the free dialog to the native ad shown below it.
    private val adTouchHandler: (MotionEvent) -> Unit = { event ->
        val adLayout = binding.adLayout
        if (adLayout.childCount != 0) {
            // The safe cast means the event reaches the first child only when it is a
            // NativeAdView; any other view is skipped.
            val view = binding.adLayout.getChildAt(0) as? NativeAdView
            view?.dispatchTouchEvent(event)
        }
    }

    override fun inflateBinding(): HomePagerBinding = HomePagerBinding.inflate(layoutInflater)

    /**
     * Recomputes the more icon and the set button text from the tab, the ad-removal flag and the
     * unlock state. For example, on the charge tab with ads not removed and the selected item
     * locked, the text is customize_free_ad_text; once it is unlocked or ads are removed, it
     * becomes set_as_charge_show.
     */
    fun updateSetButton() {
        binding.moreIcon.setImageResource(when {
            isChargeTab() -> R.drawable.ic_question
            // Outside the charge tab, the icon depends only on elementsShown.
            customizeViewModel.elementsShown -> 2131231281
            else -> 2131231280
        })
        val text = when {
            isChargeTab() -> if (!AppSetupHelper.isRemoveAdsFlag() && !customizeViewModel.isChargeUnlocked())
                getString(R.string.customize_free_ad_text) else getString(R.string.set_as_charge_show)
            // On the wallpaper tab the free-ad text appears only when live elements are shown and
            // the wallpaper is locked, because a plain wallpaper can be set at once.
            !AppSetupHelper.isRemoveAdsFlag() && customizeViewModel.elementsShown && !customizeViewModel.isWallpaperUnlocked() ->
                getString(R.string.customize_free_ad_text)
            else -> getString(R.string.set_as_wallpaper)
        }
        binding.emptyView.apply {
            content = text
            setDrawableVisible(true)
            showView()
        }
    }

    /**
     * Title used in analytics: the selected charge item's title, or "charge" when no item is
     * selected; on the wallpaper tab elementsShown separates "live_wallpaper" from "wallpaper".
     */
    fun getShareTitle(): String = if (isChargeTab()) {
        customizeViewModel.getSelectedChargeItem()?.title ?: "charge"
    } else {
        if (customizeViewModel.elementsShown) "live_wallpaper" else "wallpaper"
    }

    /**
     * Precedence is set_pop, then wallpaper, then button; for example, with both flags true the
     * tag is "set_pop".
     */
    fun getSourceTag(): String = if (fromSetPop) "set_pop" else if (fromWallpaperSource) "wallpaper" else "button"

    /**
     * Shows the WallpaperUnlockReward ad for the live elements, and does nothing while offline.
     */
    fun requestChargeAd() {
        if (!this@CustomizeLiveActivity.isNetworkConnected()) return

        // The waiting flag is raised before any show, and both failure branches toast and reset
        // the flags, so a failed request leaves no pending state.
        customizeViewModel.elementRewardWaiting = true
        val adManager = WallpaperUnlockReward
        // With isEnabled, tryShow(this, true) is used; otherwise elementRewardActive is raised
        // first and show is used. A false return from either means no ad appeared.
        if (adManager.isEnabled()) {
            if (!adManager.tryShow(this, true)) {
                AppUtils.showToast(this, R.string.network_error)
                customizeViewModel.resetElementRewardFlags()
            }
        } else {
            customizeViewModel.elementRewardActive = true
            if (!adManager.show(this)) {
                AppUtils.showToast(this, R.string.network_error)
                customizeViewModel.resetElementRewardFlags()
            }
        }
    }

    /**
     * Charge-tab counterpart using ChargeUnlockReward and the chargeReward flags; it logs its own
     * reward click, whereas onSetClick logs the click for requestChargeAd.
     */
    fun requestUnlockAd() {
        customizeViewModel.chargeRewardWaiting = true
        val adManager = ChargeUnlockReward
        if (adManager.isEnabled()) {
            if (!adManager.tryShow(this, true)) {
                AppUtils.showToast(this, R.string.network_error)
                customizeViewModel.resetChargeRewardFlags()
            }
        } else {
            customizeViewModel.chargeRewardActive = true
            if (!adManager.show(this)) {
                AppUtils.showToast(this, R.string.network_error)
                customizeViewModel.resetChargeRewardFlags()
            }
        }

        // Unlike getSourceTag, this tag ignores fromSetPop.
        val source = if (fromWallpaperSource) "wallpaper" else "button"
        AnalyticsEvents.logRewardClick(customizeViewModel.copyBundle(), "charge_show", source, getShareTitle())
    }

    /**
     * Charge tab and locked: the free dialog after a failed reward, otherwise the unlock ad.
     * Charge tab and unlocked: the battery prompt or the charge show is applied, but only for a
     * button request; an unlocked charge tab reached from the reward-failed path does nothing.
     * Wallpaper tab: locked live elements lead to the free dialog or the ad, and everything else
     * opens the set-as sheet.
     */
    fun onSetClick() {
        if (isChargeTab()) {
            if (!AppSetupHelper.isRemoveAdsFlag() && !customizeViewModel.isChargeUnlocked()) {
                if (fromWallpaperSource) {
                    showFreeDialog()
                } else {
                    requestUnlockAd()
                }
            } else if (!fromWallpaperSource) {
                if (!SystemUtils.isIgnoringBatteryOptimizations2(applicationContext)) {
                    // The battery prompt of the more icon (ClickDispatcher case 10); its settings
                    // click raises batteryPermissionRequested, read once in onResume.
                    ClickDispatcher(this, 10).onClick(binding.moreIcon)
                } else {
                    // A null resource means no charge show has reached chargeViewModel through the
                    // chargeResource observer, so a failure toast replaces the set.
                    val resource: ChargeResource? = chargeViewModel.chargeResource.value
                    if (resource == null) {
                        Toast.makeText(applicationContext, R.string.wallpaper_set_error_msg, Toast.LENGTH_SHORT).show()
                    } else {
                        val context = applicationContext
                        // The resource is stored before the receiver is checked, so a later
                        // plug-in finds the newest selection even when the receiver was registered
                        // earlier.
                        o_2.chargeShow = resource
                        val receiverContext = context.applicationContext
                        // Register the power receiver once so the charge show starts on plug-in.
                        if (o_2.powerConnectionReceiver == null) {
                            val filter = IntentFilter()
                            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
                            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
                            filter.priority = Int.MAX_VALUE
                            val receiver = PowerConnectionReceiver()
                            o_2.powerConnectionReceiver = receiver
                            try {
                                receiverContext.applicationContext.registerReceiver(receiver, filter)
                            } catch (e: Exception) {
                            }
                        }
                        Toast.makeText(applicationContext, R.string.wallpaper_set_success_msg, Toast.LENGTH_SHORT).show()
                        // The success page gets an empty rate type and "charge_show" as the
                        // nearest source; the set-as analytics follow only when a wallpaper is
                        // loaded.
                        startSetSuccess(customizeViewModel.sourceTag, "", "charge_show")
                        val wallpaper = customizeViewModel.wallpaperLive.value
                        if (wallpaper != null) {
                            AnalyticsEvents.logWallpaperSetAs(
                                wallpaper, customizeViewModel.sourceTag, "charge", "ok",
                                customizeViewModel.sourceName, customizeViewModel.sourceKey, getShareTitle()
                            )
                        }
                    }
                }
            }
        } else if (!AppSetupHelper.isRemoveAdsFlag() && !customizeViewModel.isWallpaperUnlocked()) {
            // Locked with live elements shown: the free dialog or the reward ad. Locked without
            // elements: the plain set-as sheet, since nothing needs unlocking.
            if (customizeViewModel.elementsShown) {
                if (fromWallpaperSource) {
                    showFreeDialog()
                } else {
                    requestChargeAd()
                    AnalyticsEvents.logRewardClick(customizeViewModel.copyBundle(), "wallpaper", getSourceTag(), getShareTitle())
                }
            } else {
                showSetWallpaperDialog()
            }
        } else {
            showSetWallpaperDialog()
        }
    }

    /**
     * Does nothing until a wallpaper is loaded. The args, rate type and nearest source go through
     * MemoryCache under these keys instead of intent extras, while set_success_type carries the
     * page index, 0 or 1.
     */
    fun startSetSuccess(source: String, rateType: String, nearestSource: String) {
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        val currentItem = binding.viewPager2.currentItem
        val intent = Intent(this, SetWpSuccessActivity::class.java)
        intent.putExtra("set_success_type", currentItem)
        val args = WallpaperArgs(source, wallpaper)
        MemoryCache.put("wallpaper_args", args)
        MemoryCache.put("rate_follow_type", rateType)
        MemoryCache.put("nearest_source", nearestSource)
        intent.putExtra("set_success_page", if (isChargeTab()) "charge" else "wallpaper")
        setWallpaperLauncher.tryLaunch(intent)
    }

    /**
     * Always reports RESULT_OK; extras of the given intent are copied first, and then the block
     * state is added on top.
     */
    fun setResultIntent(intent: Intent?) {
        val result = Intent()
        if (intent != null) {
            result.putExtras(intent)
        }
        result.putExtra("blocked_resource", customizeViewModel.wallpaperBlocked)
        result.putExtra("blocked_changed", customizeViewModel.wallpaperBlockStateChanged)
        setResult(Activity.RESULT_OK, result)
    }

    /**
     * The listeners on CustomizeFreeFragment are replaced on each call, so the latest dialog
     * drives this activity. While it is shown the set button is hidden and diyViewModel learns
     * whether an ad exists; when it is destroyed the button returns, and touches on it go to the
     * native ad. The source tag is written into CustomizeFreeFragment.EMPTY_ARGS, which then
     * becomes the fragment's arguments.
     */
    fun showFreeDialog() {
        val source = customizeViewModel.sourceTag
        val args = CustomizeFreeFragment.EMPTY_ARGS
        ActivityScopeUtils.putSource(args, source)
        CustomizeFreeFragment.onShownListener = {
            setSetButtonVisible(this, false)
            diyViewModel.postReward(hasAdChild())
        }
        CustomizeFreeFragment.onDestroyListener = {
            setSetButtonVisible(this, true)
        }
        CustomizeFreeFragment.onTouchListener = adTouchHandler
        val fragment = CustomizeFreeFragment()
        fragment.arguments = args
        AnalyticsEvents.showDialogSafely(fragment, supportFragmentManager, TAG)
    }

    fun showSetWallpaperDialog() {
        // An exception while reading the network info leaves info null, so it counts as offline
        // and shows the network error toast.
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var info: NetworkInfo? = null
        try {
            info = manager.activeNetworkInfo
        } catch (e: Exception) {
        }
        if (!(info != null && info.isConnected)) {
            AppUtils.showToast(this, R.string.network_error)
            return
        }
        // The sheet gets the full live wallpaper only when elements are shown and it is unlocked
        // or ads are removed; every other case passes the form from toPlainWallpaper, and with no
        // resolved wallpaper nothing opens.
        val viewModel = customizeViewModel
        val sourceWallpaper = viewModel.resolvedWallpaper
        val wallpaper: Wallpaper? = if (sourceWallpaper != null) {
            if (viewModel.elementsShown) {
                if (!AppSetupHelper.isRemoveAdsFlag() && !viewModel.isWallpaperUnlocked()) {
                    with(viewModel) { sourceWallpaper.toPlainWallpaper() }
                } else {
                    sourceWallpaper
                }
            } else {
                with(viewModel) { sourceWallpaper.toPlainWallpaper() }
            }
        } else {
            null
        }
        if (wallpaper == null) return

        // locked is true only for a type 0 wallpaper that is neither unlocked nor ad-free; the
        // last argument is the resolved wallpaper's own type, or 0 when there is none.
        val locked = wallpaper.type == 0 && !customizeViewModel.isWallpaperUnlocked() && !AppSetupHelper.isRemoveAdsFlag()
        val args = WallpaperSourceArgs(
            customizeViewModel.sourceTag, wallpaper, customizeViewModel.sourceName, customizeViewModel.sourceKey,
            getShareTitle(), locked, customizeViewModel.resolvedWallpaper?.type ?: 0
        )
        val dialog = SetAsFragment.newInstance(args)
        AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, TAG)
        val from = if (fromWallpaperSource) "wallpaper" else "button"
        AnalyticsEvents.logSetAsClick(customizeViewModel.copyBundle(), from)
    }

    /**
     * live sets both elementsShown and the charge model's adLoadedData, and shown sets isShown;
     * this method does not call updateSetButton.
     */
    fun updateLiveState(live: Boolean, shown: Boolean) {
        customizeViewModel.elementsShown = live
        chargeViewModel.apply {
            isShown = shown
            adLoadedData.value = live
        }
    }

    /**
     * Observers are bound to this activity's lifecycle, and each view model change that affects
     * the button calls updateSetButton.
     */
    override fun initData() {
        customizeViewModel.loading.observe(this, ObserverDispatcher(this, 9))
        customizeViewModel.error.observe(this, DispatchingObserver2(this, 7))

        customizeViewModel.event.observe(this) {
            updateSetButton()
        }

        customizeViewModel.wallpaperLive.observe(this) {
            updateSetButton()
        }
        customizeViewModel.wallpaperLive.observe(this, app.clicklisteners.LiveDataObserver(this, 5))
        // The downloaded charge show goes to the charge page's view model, as the gravity screen's does.
        customizeViewModel.chargeResource.observe(this) { chargeViewModel.chargeResourceData.value = it }

        // Each block result is handled once: a toast, a sync of 1 or 0 to unlockViewModel, a new
        // result, and finish only when the wallpaper was blocked.
        customizeViewModel.blockResult.observe(this, EventObserver { blocked: Boolean ->
            AppUtils.showToast(this, if (blocked) R.string.content_blocked else R.string.content_unblocked)
            unlockViewModel.shouldBlockSync(if (blocked) 1 else 0)
            setResultIntent(null)
            if (blocked) finish()
        })

        customizeViewModel.chargeItems.observe(this, app.wallpaper.util.ObserverDispatcher(this, 8))
        customizeViewModel.chargeItems.observe(this) { updateSetButton() }

        // Wallpaper reward: a failed ad toasts, a loaded one is shown, the result unlocks.
        customizeViewModel.setRewardCallbacks(
            2,
            NetworkErrorNotifier(this),
            CheckPermissionAndLoad(this),
            OnPermissionResult(this)
        )

        // Charge reward wiring: the listener goes to AdManager under "charge_unlock_reward", and
        // the result, failure and loaded callbacks go on the view model.
        val viewModel = customizeViewModel
        val chargeResultCallback = OnChargeShowResult(this)
        val networkErrorCallback = NetworkErrorToast(this)
        val permissionCallback = CheckDefaultPermissionAndLoad(this)
        val listener = viewModel.ChargeRewardListener()
        // A new listener is added each time initData runs.
        AdManager.addAdListener("charge_unlock_reward", listener)
        viewModel.chargeRewardResultCallback = chargeResultCallback
        // After the toast, the request is marked as coming from the failed reward and onSetClick
        // runs again, which on a locked charge tab opens the free dialog instead of another ad.
        viewModel.chargeRewardFailedCallback = {
            networkErrorCallback()
            fromWallpaperSource = true
            onSetClick()
        }
        viewModel.chargeRewardLoadedCallback = permissionCallback

        // The page the set-as sheet asks for next, as the gravity screen's CustomizeTabListener reads it.
        supportFragmentManager.setFragmentResultListener("set_as_request", this) { _, bundle ->
            when (bundle.getString("subsequent_page")) {
                "show_set_wallpaper_success" -> startSetSuccess(getSourceTag(), "", "wallpaper")
                "show_set_rate_dialog" -> customizeViewModel.wallpaperLive.value?.let {
                    AnalyticsEvents.showDialogSafely(RateUsFragment.newInstance(3, WallpaperArgs("unlock", it)), supportFragmentManager, TAG)
                }
                "set_live_wallpaper" -> {
                    // Marks the set-as sheet as the origin, so getSourceTag reports set_pop until
                    // resetSetFlow clears it.
                    fromSetPop = true
                    onSetClick()
                }
            }
        }
        // The rate sheet of a set closes into the success page, which follows up its choice (rate_follow_type).
        supportFragmentManager.setFragmentResultListener("rate_as_request", this) { _, bundle ->
            if (bundle.getString("rate_as_result") == "rate_set_wallpaper_success")
                // A missing rate_follow_type becomes an empty string.
                startSetSuccess(getSourceTag(), bundle.getString("rate_follow_type").orEmpty(), "wallpaper")
        }
        // The free dialog's result retries the ad for the current tab; on the wallpaper tab no
        // reward click is logged here.
        supportFragmentManager.setFragmentResultListener("free_request_code", this) { _, _ ->
            if (isChargeTab()) requestUnlockAd() else requestChargeAd()
        }
    }

    /** The block sheet's Report button (its confirm callback): opens the report sheet. */
    override fun onConfirm() {
        // Nothing opens without a loaded wallpaper; the report sheet gets the source tag, 0 and
        // the wallpaper key, and the click and show are logged.
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        val key = wallpaper.key
        val dialog = ReportDialogFragment.newInstance(customizeViewModel.sourceTag, 0, key)
        AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, TAG)
        AnalyticsEvents.logReportPopClick(customizeViewModel.copyBundle())
        AnalyticsTracker.logEvent("report_pop", "show", customizeViewModel.copyBundle())
    }

    override fun onShown() {
        // Logs the block sheet's appearance together with the current coin balance.
        AnalyticsEvents.logBlockPopShow(customizeViewModel.copyBundle(), CoinManager.getCurrentBalance())
    }

    /** The information sheet's block tap: unblocks at once, or asks before blocking. */
    override fun onConfirmed() {
        // wallpaperBlocked decides the direction: unblocking runs at once, while blocking waits
        // for the confirm sheet, whose Block button ends in onCancel.
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        if (customizeViewModel.wallpaperBlocked) {
            customizeViewModel.unblockWallpaper(wallpaper.key)
            AnalyticsEvents.logWallpaperUnblockClick(wallpaper, customizeViewModel.sourceTag)
        } else {
            BlockConfirmDialogFragment.newInstance(1).let {
                AnalyticsEvents.showDialogSafely(it, supportFragmentManager, TAG)
                AnalyticsEvents.logWallpaperBlockClick(wallpaper, customizeViewModel.sourceTag)
            }
        }
    }

    override fun finish() {
        // The exit interstitial is tried after super.finish, so every finish, including the one
        // after a block, tries to show it.
        super.finish()
        DetailExitInterstitial.tryShow(this, false)
    }

    /** The block sheet's Block button (its cancel callback, as on the wallpaper detail). */
    override fun onCancel() {
        // The blockResult observer in initData then toasts, syncs, sets the result and finishes.
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        customizeViewModel.blockWallpaper(wallpaper.key)
        AnalyticsEvents.logBlockPopBlockClick(customizeViewModel.copyBundle(), CoinManager.getCurrentBalance())
    }

    /** The information sheet's report tap: logged. */
    override fun onInformationShown() {
        // Only logs, and only when a wallpaper is loaded.
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        AnalyticsEvents.logWallpaperReportClick(wallpaper, customizeViewModel.sourceTag)
    }

    /** After the charge dialog is dismissed, the next set click starts from the button again. */
    fun resetSetFlow() {
        fromWallpaperSource = false
        fromSetPop = false
    }

    override fun onCoinRequested() {
        // A null author or key ends silently; a blank key opens nothing and is logged only when
        // DebugFlags.debug is on.
        val key = customizeViewModel.wallpaperLive.value?.author?.key ?: return
        val intent = if (key.isBlank()) {
            if (DebugFlags.debug) {
                Log.e("LogUtil", "DesignerActivity cannot be opened as $key is empty")
            }
            null
        } else {
            Intent(this, DesignerActivity::class.java).apply {
                putExtra("source", "detail_pop")
                putExtra("keyTo", key)
            }
        }
        if (intent != null) {
            designerLauncher.tryLaunch(intent)
        }
    }

    override fun onBackPressed() {
        // The result is set before super so backing out still returns the block state.
        setResultIntent(null)
        super.onBackPressed()
    }

    override fun onResume() {
        // With ads removed or an ad already placed, this only resizes. A ready banner is shown at
        // once. Otherwise a closed-ad listener shows the banner later, and a failed show still
        // resizes and reports no ad.
        super.onResume()
        val adManager = WallpaperDiyNativeBanner
        val adLayout = binding.adLayout
        if (AppSetupHelper.isRemoveAdsFlag()) {
            onAdLayoutReady()
        } else {
            disposables.add(adLayout)
            if (adLayout.childCount > 0) {
                onAdLayoutReady()
            } else if (adManager.isReady()) {
                adManager.show(lifecycle, adLayout)
                onAdLayoutReady()
            } else {
                if (bannerListener == null) bannerListener = object : AdEventTracker() {
                    override fun onAdClosed(oid: String) {
                        // Closed-ad events that arrive while the activity is not resumed are
                        // ignored; the next onResume tries again.
                        if (!this@CustomizeLiveActivity.isAtLeastResumed) return
                        WallpaperDiyNativeBanner.show(this@CustomizeLiveActivity.lifecycle, adLayout)
                        onAdLayoutReady()
                    }
                }.also { adManager.addListener(it) }
                if (!adManager.show(this)) {
                    onAdLayoutReady()
                }
            }
        }

        // Read and cleared once, so returning from settings logs a single ok or fail.
        if (batteryPermissionRequested) {
            batteryPermissionRequested = false
            val status = if (SystemUtils.isIgnoringBatteryOptimizations2(applicationContext)) "ok" else "fail"
            AnalyticsTracker.logEvent("battery_permission", "settings_click", o_2.bundle(Pair("reason", status)))
        }
    }

    override fun onDestroy() {
        // Removes the listener that onResume added, if any.
        bannerListener?.let { WallpaperDiyNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    /**
     * For example, type 1 matches only while the charge page is current.
     */
    override fun accepts(type: Int): Boolean = binding.viewPager2.currentItem == type

    // Sizes the native ad container and tells the reward model whether an ad is shown.
    private fun onAdLayoutReady() {
        // The height is set in a posted runnable that runs later on the UI thread, while
        // postReward runs at once with the current child count.
        binding.adLayout.post {
            ViewSizeUtils.setHeightRes(binding.adLayout, R.dimen.diy_action_native_ad_height)
        }
        diyViewModel.postReward(hasAdChild())
    }

    private fun hasAdChild(): Boolean = binding.adLayout.childCount > 0

    companion object {
        /**
         * Static so that CustomizeFreeFragment's listeners can hide the set button while the free
         * dialog shows and restore it afterwards.
         */
        fun setSetButtonVisible(activity: CustomizeLiveActivity, visible: Boolean) {
            if (visible) activity.binding.emptyView.showView() else activity.binding.emptyView.hideView()
        }
    }
}
