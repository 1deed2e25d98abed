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
import report.DetailInfoDialog
import ui.designer.BlockConfirmDialogFragment
import diy.DiyEventListener

import app.wallpaper.util.AppExtensions

import app.dialogs.CoinRewardViewModel
import detail.SetAsChargeDialog

import sizing.ViewSizeUtils

import app.like.WallpaperLikedViewModel

import setwallpaper.SetWallpaperDialog

import rewards.RewardListenerRegistry

import ui.viewmodel.EventObserver

import permission.ChargePermissions

import log.LogUtil

import app.analytics.AnalyticsEvents
import analytics.EventHelper

import app.telemetry.AnalyticsTracker

import holder.ArgsCache

import app.coins.CoinManager

import toast.ToastUtils

import common.BatteryUtils
import common.setThrottledClickListener

import app.dispatch.showView
import viewext.goneView
import app.dispatch.hideView

import app.binding.HomePagerBinding

import app.click.BindingActivity

class CustomizeLiveActivity : BindingActivity<HomePagerBinding>(), InformationDialogFragment.Listener,
    DetailInfoDialog.Listener, BlockConfirmDialogFragment.BlockConfirmListener, DiyEventListener, BlockTypeFilter {

    val customizeViewModel: CustomizeViewModel by viewModels { o_2.o(this) }
    val chargeViewModel by viewModels<CustomizeFreeViewModel>()
    private val diyViewModel by viewModels<CoinRewardViewModel>()
    val unlockViewModel: WallpaperLikedViewModel by viewModels { o_2.o(this) }

    private var fromWallpaperSource = false
    var batteryPermissionRequested = false
    private var fromSetPop = false

    private lateinit var pagerAdapter: CustomizePagerAdapter

    private var setAsChargeDialog: SetAsChargeDialog? = null

    /**
     * Page index 1 is the charge tab. The button icon, the label, onSetClick and the success page
     * all branch on this check.
     */
    fun isChargeTab(): Boolean = binding.viewPager2.currentItem == 1

    private val chargeAdapter = object : ChargeItemAdapter() {
        override fun onItemClick(position: Int) {
            customizeViewModel.selectChargeItem(position)
            updateSetButton()
        }
    }

    override fun initViews() {
        AppSetupHelper.setupStatusBar(this)
        customizeViewModel.onInit(1, intent)

        DetailEnterInterstitial.tryShow(this, false)

        pagerAdapter = CustomizePagerAdapter(this) { live, shown -> updateLiveState(live, shown) }
        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(pageCallback)

        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = pagerAdapter.getTitle(position)
        }

        binding.tabLayout.addOnTabSelectedListener(
            TabStyleSelectionListener(
                binding.tabLayout,
                TabStyles.getMainTabTextColors(),
                TabStyles.tabTextSizes,
                TabStyles.tabBackgrounds
            )
        )
        mediator.attach()

        val rv = binding.recyclerView
        val spacingPx = rv.resources.getDimensionPixelSize(R.dimen.customize_item_space_size)
        // Spacing example: with an 8 px dimen, the first item gets 16 left and 8 right, the last 8
        // left and 16 right, and the others 8 on each side. Adjacent items are then 16 apart,
        // matching the 16 px edges.
        val f = spacingPx * 2
        val l = spacingPx
        val r = spacingPx * 2
        val m = spacingPx
        rv.addItemDecoration(
            ItemSpacingDecoration(
                first = Rect(f, 0, l, 0),
                last = Rect(m, 0, r, 0),
                other = Rect(m, 0, l, 0)
            )
        )
        rv.apply {
            layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = chargeAdapter
        }

        binding.leftIcon.setOnClickListener { onBackPressed() }
        binding.emptyView.setThrottledClickListener {
            fromWallpaperSource = false
            onSetClick()
        }
        binding.statusView.setRetryListener { customizeViewModel.onInit(1, intent) }
        binding.rightIcon.setOnClickListener {
            AnalyticsEvents.showDialogSafely(DetailInfoDialog(), supportFragmentManager, TAG)
        }
        binding.moreIcon.setThrottledClickListener { customizeViewModel.onActionClick(isChargeTab()) }
    }

    /**
     * The result is forwarded whatever its code. The designer launcher below forwards it only on
     * RESULT_OK.
     */
    private val setWallpaperLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResultIntent(it.data)
    }

    private val designerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) setResultIntent(it.data)
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position == 1) {
                binding.recyclerView.showView()
                binding.rightIcon.goneView()
                // onPageShown runs only when the charge page is selected.
                customizeViewModel.onPageShown()
            } else {
                binding.recyclerView.goneView()
                binding.rightIcon.showView()
            }
            updateSetButton()
        }
    }

    // Forwards touches on the free dialog to the native ad shown below it.
    private val adTouchHandler: (MotionEvent) -> Unit = { event ->
        val adLayout = binding.adLayout
        if (adLayout.childCount != 0) {
            // Only the first child receives the event, and only when it is a NativeAdView.
            val view = binding.adLayout.getChildAt(0) as? NativeAdView
            view?.dispatchTouchEvent(event)
        }
    }

    override fun inflateBinding(): HomePagerBinding = HomePagerBinding.inflate(layoutInflater)

    fun updateSetButton() {
        binding.moreIcon.setImageResource(when {
            isChargeTab() -> R.drawable.ic_question
            // Outside the charge tab, the icon depends only on isLive.
            customizeViewModel.isLive -> 2131231281
            else -> 2131231280
        })
        val text = when {
            // The label follows the same conditions as onSetClick. It shows the ad text exactly
            // when a tap leads to a rewarded ad or the free dialog.
            isChargeTab() -> if (!AppSetupHelper.isRemoveAdsFlag() && !customizeViewModel.isAdLoaded())
                getString(R.string.customize_free_ad_text) else getString(R.string.set_as_charge_show)
            !AppSetupHelper.isRemoveAdsFlag() && customizeViewModel.isLive && !customizeViewModel.isWallpaperUnlocked() ->
                getString(R.string.customize_free_ad_text)
            else -> getString(R.string.set_as_wallpaper)
        }
        binding.emptyView.apply {
            setContent(text)
            setDrawableVisible(true)
            showView()
        }
    }

    fun getShareTitle(): String = if (isChargeTab()) {
        customizeViewModel.selectedChargeItem?.title ?: "charge"
    } else {
        if (customizeViewModel.isLive) "live_wallpaper" else "wallpaper"
    }

    /**
     * set_pop takes precedence over wallpaper, then button.
     */
    fun getSourceTag(): String = if (fromSetPop) "set_pop" else if (fromWallpaperSource) "wallpaper" else "button"

    /**
     * Returns silently when offline: no toast is shown and no reward flags change.
     */
    fun requestChargeAd() {
        if (!AppExtensions.isNetworkConnected(this@CustomizeLiveActivity)) return

        // The waiting flag is set before the ad is asked for, so the reward result can find it. If
        // the ad cannot be shown, a toast appears and blockWallpaperResult is called.
        customizeViewModel.wallpaperRewardWaiting = true
        val adManager = ChargeUnlockReward
        // An enabled manager goes through tryShow. Otherwise the active flag is set first and show
        // is used. Both paths handle failure the same way.
        if (adManager.isEnabled()) {
            if (!adManager.tryShow(this, true)) {
                ToastUtils.showToast(this, R.string.network_error)
                customizeViewModel.blockWallpaperResult()
            }
        } else {
            customizeViewModel.wallpaperRewardActive = true
            if (!adManager.show(this)) {
                ToastUtils.showToast(this, R.string.network_error)
                customizeViewModel.blockWallpaperResult()
            }
        }
    }

    /**
     * Unlike requestChargeAd, there is no network check here. The reward click is logged even when
     * showing the ad fails.
     */
    fun requestUnlockAd() {
        customizeViewModel.chargeRewardWaiting = true
        val adManager = WallpaperUnlockReward
        if (adManager.isEnabled()) {
            if (!adManager.tryShow(this, true)) {
                ToastUtils.showToast(this, R.string.network_error)
                customizeViewModel.resetChargeRewardFlags()
            }
        } else {
            customizeViewModel.chargeRewardActive = true
            if (!adManager.show(this)) {
                ToastUtils.showToast(this, R.string.network_error)
                customizeViewModel.resetChargeRewardFlags()
            }
        }

        // This tag ignores fromSetPop, so it can differ from getSourceTag.
        val source = if (fromWallpaperSource) "wallpaper" else "button"
        AnalyticsEvents.logRewardClick(customizeViewModel.getBundle(), "charge_show", source, getShareTitle())
    }

    /**
     * Charge tab: if ads are on and no ad is loaded, either the free dialog opens or a rewarded ad
     * is requested. Otherwise the permission dialog opens, or the charge show is set up. Other
     * tabs: a locked live wallpaper goes down the reward path. Every other case opens the
     * set-wallpaper dialog.
     */
    fun onSetClick() {
        if (isChargeTab()) {
            if (!AppSetupHelper.isRemoveAdsFlag() && !customizeViewModel.isAdLoaded()) {
                // fromWallpaperSource is true only after a reward failure callback. The free
                // dialog opens then, so the ad is not requested again in a loop.
                if (fromWallpaperSource) {
                    showFreeDialog()
                } else {
                    requestUnlockAd()
                }
            } else if (!fromWallpaperSource) {
                if (!ChargePermissions.isGranted(applicationContext)) {
                    // These static callbacks must be assigned before the dialog is created. The
                    // permission flag is read once in onResume.
                    SetAsChargeDialog.click = { }
                    SetAsChargeDialog.onPermissionRequested = { batteryPermissionRequested = true }
                    val dialog = SetAsChargeDialog()
                    setAsChargeDialog = dialog
                    AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, "set_as_charge")
                } else {
                    val resource: ChargeResource? = chargeViewModel.chargeResource.value
                    // With no resource, no receiver is registered and no success page is opened.
                    if (resource == null) {
                        Toast.makeText(applicationContext, R.string.wallpaper_set_error_msg, Toast.LENGTH_SHORT).show()
                    } else {
                        val context = applicationContext
                        o_2.d = resource
                        val receiverContext = context.applicationContext
                        // Register the power receiver once so the charge show starts on plug-in.
                        if (o_2.e == null) {
                            val filter = IntentFilter()
                            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
                            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
                            // The field is assigned before registering, so a failed registration
                            // is swallowed and never retried.
                            filter.priority = Int.MAX_VALUE
                            val receiver = PowerConnectionReceiver()
                            o_2.e = receiver
                            try {
                                receiverContext.applicationContext.registerReceiver(receiver, filter)
                            } catch (e: Exception) {
                            }
                        }
                        Toast.makeText(applicationContext, R.string.wallpaper_set_success_msg, Toast.LENGTH_SHORT).show()
                        // Passes an empty rate type on the charge path.
                        startSetSuccess(customizeViewModel.source, "", "charge_show")
                        val wallpaper = customizeViewModel.wallpaper.value
                        if (wallpaper != null) {
                            AnalyticsEvents.logSetResult(
                                wallpaper, customizeViewModel.source, "charge", "ok",
                                customizeViewModel.listKey, customizeViewModel.listPosition, getShareTitle()
                            )
                        }
                    }
                }
            }
        } else if (!AppSetupHelper.isRemoveAdsFlag() && !customizeViewModel.isWallpaperUnlocked()) {
            if (customizeViewModel.isLive) {
                if (fromWallpaperSource) {
                    showFreeDialog()
                } else {
                    requestChargeAd()
                    AnalyticsEvents.logRewardClick(customizeViewModel.getBundle(), "wallpaper", getSourceTag(), getShareTitle())
                }
            } else {
                showSetWallpaperDialog()
            }
        } else {
            showSetWallpaperDialog()
        }
    }

    fun startSetSuccess(source: String, rateType: String, nearestSource: String) {
        // Without a wallpaper, no success page is launched. The large args travel through
        // ArgsCache rather than intent extras. set_success_type carries the pager index.
        val wallpaper = customizeViewModel.wallpaper.value ?: return
        val currentItem = binding.viewPager2.currentItem
        val intent = Intent(this, SetWpSuccessActivity::class.java)
        intent.putExtra("set_success_type", currentItem)
        val args = WallpaperArgs(source, wallpaper)
        ArgsCache.put("wallpaper_args", args)
        ArgsCache.put("rate_follow_type", rateType)
        ArgsCache.put("nearest_source", nearestSource)
        intent.putExtra("set_success_page", if (isChargeTab()) "charge" else "wallpaper")
        AppExtensions.launchSafely(setWallpaperLauncher, intent)
    }

    /**
     * Copies any extras from the child result, then adds the block flags. The result is always
     * RESULT_OK, so the caller sees block changes even after a plain back press.
     */
    fun setResultIntent(intent: Intent?) {
        val result = Intent()
        if (intent != null) {
            result.putExtras(intent)
        }
        result.putExtra("blocked_resource", customizeViewModel.isBlocked)
        result.putExtra("blocked_changed", customizeViewModel.blockChanged)
        setResult(Activity.RESULT_OK, result)
    }

    fun showFreeDialog() {
        val source = customizeViewModel.source
        val args = CustomizeFreeFragment.args
        EventHelper.putSource(args, source)
        // These listeners are static on the fragment class, so they must be set before each show.
        // The set button stays hidden while the dialog is open.
        CustomizeFreeFragment.onShowListener = {
            setSetButtonVisible(this, false)
            diyViewModel.postReward(hasAdChild())
        }
        CustomizeFreeFragment.onDismissListener = {
            setSetButtonVisible(this, true)
        }
        CustomizeFreeFragment.adTouchListener = adTouchHandler
        val fragment = CustomizeFreeFragment()
        fragment.arguments = args
        AnalyticsEvents.showDialogSafely(fragment, supportFragmentManager, TAG)
    }

    fun showSetWallpaperDialog() {
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var info: NetworkInfo? = null
        try {
            info = manager.activeNetworkInfo
        } catch (e: Exception) {
        }
        // An exception when reading network info counts as offline.
        if (!(info != null && info.isConnected)) {
            ToastUtils.showToast(this, R.string.network_error)
            return
        }
        val viewModel = customizeViewModel
        val sourceWallpaper = viewModel.sourceWallpaper.value
        // A non-live wallpaper always goes through prepareWallpaper. A live one does only while it
        // is still locked. A null result returns without a dialog.
        val wallpaper: Wallpaper? = if (sourceWallpaper != null) {
            if (viewModel.isLive) {
                if (!AppSetupHelper.isRemoveAdsFlag() && !viewModel.isWallpaperUnlocked()) {
                    viewModel.prepareWallpaper(sourceWallpaper)
                } else {
                    sourceWallpaper
                }
            } else {
                viewModel.prepareWallpaper(sourceWallpaper)
            }
        } else {
            null
        }
        if (wallpaper == null) return

        // Only type 0 can be locked, and only while it is not unlocked and ads are not removed.
        val locked = wallpaper.type == 0 && !customizeViewModel.isWallpaperUnlocked() && !AppSetupHelper.isRemoveAdsFlag()
        val args = WallpaperSourceArgs(
            customizeViewModel.source, wallpaper, customizeViewModel.listKey, customizeViewModel.listPosition,
            getShareTitle(), locked, customizeViewModel.sourceWallpaper.value?.type ?: 0
        )
        val dialog = SetWallpaperDialog.newInstance(args)
        AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, TAG)
        val from = if (fromWallpaperSource) "wallpaper" else "button"
        AnalyticsEvents.logSetAsClick(customizeViewModel.getBundle(), from)
    }

    fun updateLiveState(live: Boolean, shown: Boolean) {
        customizeViewModel.isLive = live
        chargeViewModel.apply {
            this.shown = shown
            loadState.value = live
        }
    }

    override fun observeData() {
        customizeViewModel.pendingKey.observe(this) {
            updateSetButton()
        }

        customizeViewModel.event.observe(this) {
            updateSetButton()
        }

        customizeViewModel.wallpaper.observe(this) {
            updateSetButton()
        }

        customizeViewModel.blockStateChanged.observe(this) {
            setResultIntent(null)
        }

        // A blocked wallpaper closes the screen, and finish also tries the exit interstitial.
        customizeViewModel.hasWallpaperBlocked.observe(this) { blocked ->
            if (blocked) finish()
        }

        customizeViewModel.blockResult.observe(this, EventObserver { blocked: Boolean ->
            ToastUtils.showToast(this, if (blocked) R.string.content_blocked else R.string.content_unblocked)
            unlockViewModel.setBlockState(if (blocked) 1 else 0)
        })

        customizeViewModel.chargeItems.observe(this, EventObserver { _: Unit ->
            updateSetButton()
        })

        // A failed reward comes back through onSetClick with fromWallpaperSource set, so the free
        // dialog opens instead.
        chargeViewModel.chargeRewardFailedCallback.observe(this, EventObserver { _: Unit ->
            fromWallpaperSource = true
            onSetClick()
        })

        customizeViewModel.consumeCoins(
            2,
            { updateSetButton() },
            { showFreeDialog() },
            { setSetButtonVisible(this, true) }
        )

        val viewModel = customizeViewModel
        val chargeResultCallback = { updateSetButton() }
        val networkErrorCallback = { ToastUtils.showToast(this, R.string.network_error) }
        val permissionCallback = { onSetClick() }
        val listener = customize.ChargeRewardListener()
        // A new listener is added each time observeData runs.
        RewardListenerRegistry.addListener("charge_unlock_reward", listener)
        viewModel.chargeResultCallback = chargeResultCallback
        viewModel.networkErrorCallback = networkErrorCallback
        viewModel.permissionCallback = permissionCallback

        supportFragmentManager.setFragmentResultListener("set_as_request", this) { _, _ ->
            fromSetPop = true
            onSetClick()
        }
        supportFragmentManager.setFragmentResultListener("rate_as_request", this) { _, _ -> }
        // Requests the ad that matches the tab currently shown.
        supportFragmentManager.setFragmentResultListener("free_request_code", this) { _, _ ->
            if (isChargeTab()) requestUnlockAd() else requestChargeAd()
        }
    }

    override fun onConfirm() {
        val wallpaper = customizeViewModel.wallpaper.value ?: return
        val key = wallpaper.key
        val dialog = InformationDialogFragment.newInstance(customizeViewModel.source, 0, key)
        AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, TAG)
        AnalyticsEvents.logReportPopClick(customizeViewModel.getBundle(), CoinManager.balance)
        AnalyticsTracker.logEvent("report_pop", "show", customizeViewModel.getBundle())
    }

    override fun onShown() {
        val wallpaper = customizeViewModel.wallpaper.value ?: return
        if (customizeViewModel.isBlocked) {
            customizeViewModel.blockWallpaper(wallpaper.key)
            AnalyticsEvents.logWallpaperUnblockClick(wallpaper, customizeViewModel.source)
        } else {
            BlockConfirmDialogFragment.newInstance(1).let {
                AnalyticsEvents.showDialogSafely(it, supportFragmentManager, TAG)
                AnalyticsEvents.logWallpaperBlockClick(wallpaper, customizeViewModel.source)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so it also runs for every finish call, including the
        // blocked-wallpaper path.
        DetailExitInterstitial.tryShow(this, false)
    }

    override fun onCancel() {
        val wallpaper = customizeViewModel.wallpaper.value ?: return
        AnalyticsEvents.logWallpaperReportClick(wallpaper, customizeViewModel.source)
    }

    override fun onCoinRequested() {
        val key = customizeViewModel.wallpaper.value?.author?.key ?: return
        // A blank author key opens nothing. The message is logged only in debug builds.
        val intent = if (key.isBlank()) {
            if (LogUtil.isDebug) {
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
            AppExtensions.launchSafely(designerLauncher, intent)
        }
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity.
        setResultIntent(null)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        EventHelper.logEventNoParams(this)
        val adManager = WallpaperDiyNativeBanner
        val adLayout = binding.adLayout
        // Each branch ends in onAdLayoutReady, except the listener branch, which waits for a load.
        // A load that arrives while the activity is not resumed is ignored.
        if (AppSetupHelper.isRemoveAdsFlag()) {
            onAdLayoutReady()
        } else {
            adContainers.add(adLayout)
            if (adLayout.childCount > 0) {
                onAdLayoutReady()
            } else if (adManager.isReady()) {
                adManager.show(lifecycle, adLayout)
                onAdLayoutReady()
            } else {
                adManager.addListener(object : AdEventTracker() {
                    override fun onAdClosed(oid: String) {
                        if (!this@CustomizeLiveActivity.isAtLeastResumed()) return
                        WallpaperDiyNativeBanner.show(this@CustomizeLiveActivity.lifecycle, adLayout)
                        onAdLayoutReady()
                    }
                })
                // If the ad cannot be shown, the layout is treated as ready now, without an ad.
                if (!adManager.show(this)) {
                    onAdLayoutReady()
                }
            }
        }

        // A one-shot flag: the status is logged only on the first resume after the permission
        // dialog.
        if (batteryPermissionRequested) {
            batteryPermissionRequested = false
            val status = if (BatteryUtils.isIgnoringBatteryOptimizations(applicationContext)) "ok" else "fail"
            AnalyticsTracker.logEvent("battery_permission", "settings_click", o_2.d(Pair("reason", status)))
        }
    }

    override fun onSaveState(path: String) {
        customizeViewModel.getBundle().apply {
            putString("p", path)
            AnalyticsTracker.logEvent("w_detail_diy", "show", this)
        }
    }

    override fun onUnlockClick() {
        val wallpaper = customizeViewModel.wallpaper.value ?: return
        customizeViewModel.copyBundle(wallpaper.key)
        AnalyticsEvents.logMainWallpaperClick(customizeViewModel.getBundle(), CoinManager.balance)
    }

    override fun isCurrentPage(position: Int): Boolean = binding.viewPager2.currentItem == position

    override fun onFreePopShown() {
        AnalyticsEvents.logFreePopShow(customizeViewModel.getBundle())
    }

    override fun onCoinPopShown() {
        AnalyticsEvents.logCoinPopShow(customizeViewModel.getBundle(), CoinManager.balance)
    }

    // Sizes the native ad container and tells the reward model whether an ad is shown.
    private fun onAdLayoutReady() {
        // The height is applied once the view is ready. The reward flag is posted at once with the
        // current child count.
        runWhenReady {
            ViewSizeUtils.setHeightRes(binding.adLayout, R.dimen.diy_action_native_ad_height)
        }
        diyViewModel.postReward(hasAdChild())
    }

    private fun hasAdChild(): Boolean = binding.adLayout.childCount > 0

    companion object {
        fun setSetButtonVisible(activity: CustomizeLiveActivity, visible: Boolean) {
            if (visible) activity.binding.setWallpaper.showView() else activity.binding.setWallpaper.hideView()
        }
    }
}
