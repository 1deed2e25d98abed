/*
 * Shows one charge pack item in a detail screen: the item comes from the intent, goes into the
 * view model, and a detail fragment is added to the content layout. initData wires click
 * listeners, LiveData observers and fragment result listeners, whose handlers receive this
 * activity. Every unlock path that grants the item ends in onUnlockComplete, which clears the dim,
 * marks the item unlocked, opens the set-as sheet and logs with the analytics bundle built in
 * initViews. onResume fills the native ad slot and, once back from the unlock page, asks the view
 * model to check coins again.
 */
package com.tallatro.wallpaper.ui.charge

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.ads3.AdEventTracker
import ads.DetailEnterInterstitial
import ads.DetailExitInterstitial
import ads.PackSetAsNative
import ads.PackUnlockNative
import ads.WallpaperDiyNativeBanner
import app.analytics.AnalyticsEvents.logEvent
import app.analytics.AnalyticsEvents.logEventWithExtras
import app.analytics.showDialogSafely
import app.analytics.ActivityScopeUtils
import app.core.AppSetupHelper
import app.click.BindingActivity
import app.clicklisteners.LiveDataObserver as BalanceObserver
import app.clicklisteners.ChargeDetailActionHandler
import app.clicklisteners.ChargeDetailFragment
import app.clicklisteners.ChargeDetailViewModel
import app.clicklisteners.ClickDispatcher
import app.clicklisteners.CoinsNotEnoughHandler2 as CoinsNotEnoughHandler
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.ClickHandler as QuestionClickListener
import app.clicklisteners.UnlockDialogFragment
import app.clicklisteners.UnlockDialogHandler
import app.util2.FileUtils
import app.coins.CoinManager
import com.chartboost.sdk.impl.v3_2
import com.facebook.appevents.o_2
import com.facebook.internal.z0_2
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.toWallpaper
import app.wallpaper.util.ObserverDispatcher
import app.wallpaper.util.createEmptyBundle
import cool.wallpapers.themes.widget.icon.background.pack.R
import databinding.ActivityChargeDetailSingleBinding
import diy.resetGroupLayout
import ui.viewmodel.EventObserver
import app.listener2.ClickListener as SetWallpaperClickListener
import navigation.buildWallpaperDetailIntent
import navigation.launchUnlock
import app.dispatch2.ResultDispatcher
import app.setas.ChargePackSetAsFragment2

class ChargeDetailSingleActivity :
    BindingActivity<ActivityChargeDetailSingleBinding>(),
    UnlockDialogFragment.VipUnlockListener,
    ChargePackSetAsFragment2.Listener {

    /**
     * Activity-scoped view model, created lazily on first access through the given factory.
     */
    val viewModel by viewModels<ChargeDetailViewModel> { o_2.viewModelFactory(this) }
    /**
     * Filled with the item's name and key in initViews, then reused by every charge_pack event
     * this activity logs.
     */
    private val analyticsBundle: Bundle = Bundle()
    /**
     * Stays empty when the intent carries no "w_detail" extra; it is copied into the view model in
     * initData.
     */
    private var source = ""
    /**
     * Set by onAdRequest just before the unlock page opens, and cleared by the next onResume so
     * the coin check runs once per return.
     */
    private var pendingRefresh = false
    /**
     * Created at most once, on the first resume that finds the banner not ready, so repeated
     * resumes never stack listeners; removed in onDestroy.
     */
    private var adListener: AdEventTracker? = null

    override fun inflateBinding() = ActivityChargeDetailSingleBinding.inflate(LayoutInflater.from(this))

    override fun initViews() {
        AppSetupHelper.makeStatusBarTransparent(this)
        source = intent?.let { ActivityScopeUtils.getStringExtra(it, "w_detail") } ?: ""
        // Without an item the activity finishes and returns here, so no fragment is added, no show
        // event is logged and no interstitial is tried.
        val item = intent.getParcelableExtra<ChargePackItem>("charge_pack_item") ?: run {
            finish()
            return
        }
        viewModel.selectItem(item)
        supportFragmentManager.commit {
            add(R.id.contentLayout, ChargeDetailFragment())
        }

        analyticsBundle.putString("name", item.title)
        analyticsBundle.putString("key", item.key)
        logEvent("charge_pack", "show", analyticsBundle)
        DetailEnterInterstitial.tryShow(this, false)
    }

    override fun initData() {
        viewModel.source = source
        FileUtils.setThrottledClickListener(viewBinding.ivBack, z0_2(this, 2))
        FileUtils.setThrottledClickListener(viewBinding.questionIV, QuestionClickListener(this, 0))
        FileUtils.setThrottledClickListener(viewBinding.infoIV, ClickDispatcher(this, 1))
        viewBinding.setWallpaper.setOnClickListener(SetWallpaperClickListener(this, 2))

        CoinManager.getBalance().observe(this, BalanceObserver(this, 0))

        viewModel.unlocked.observe(this, ObserverDispatcher(this, 2))

        viewModel.coinsNotEnough.observe(this, EventObserver(CoinsNotEnoughHandler(this)))
        viewModel.loading.observe(this, DispatchingObserver(this, 1))
        viewModel.alreadyUnlocked.observe(this, EventObserver(ChargeDetailActionHandler(this)))
        viewModel.coinCost.observe(this, EventObserver(UnlockDialogHandler(this)))

        // Both result listeners are tied to this activity's lifecycle, so dialog results are
        // delivered only while it is at least started.
        supportFragmentManager.setFragmentResultListener(
            "vip_and_coin_check_requestCode",
            this,
            ResultDispatcher(this, 12)
        )

        supportFragmentManager.setFragmentResultListener("coins_not_enough_request", this, v3_2(this, 8))
    }

    fun showSetAsDialog() {
        val item = viewModel.selectedItem ?: return
        ChargePackSetAsFragment2().apply {
            arguments = o_2.bundle("charge_pack_item" to item)
        }.showDialogSafely(supportFragmentManager, "set_as")
    }

    /**
     * Kept as function values so they can be handed around as callbacks; onDismissed uses
     * hideDimAction.
     */
    val showDimAction = fun() { setDimVisible(true) }

    val hideDimAction = fun() { setDimVisible(false) }

    /** The unlock dialog has closed (its "vip_and_coin_check_requestCode" result): the dim follows. */
    fun updateUnlockState(visible: Boolean) {
        setDimVisible(visible)
    }

    /**
     * Null counts as hidden. With true, the dim layer and coins entry appear while the question
     * and info icons hide; false reverses all four.
     */
    fun setDimVisible(visible: Boolean?) {
        val show = visible == true
        viewBinding.dialogDimLayer.isVisible = show
        viewBinding.coinsEntryLayout.isVisible = show
        viewBinding.questionIV.isVisible = !show
        viewBinding.infoIV.isVisible = !show
    }

    override fun onResume() {
        super.onResume()
        val nativeAd = WallpaperDiyNativeBanner
        val container = viewBinding.adLayout
        val showAction: () -> Unit = {
            resetGroupLayout(viewBinding.adLayout, R.dimen.diy_action_native_ad_height)
        }
        // When ads are removed no banner is shown, but the ad layout is still reset.
        if (AppSetupHelper.removeAdsFlag) {
            runIfNotFinishing(showAction)
        } else {
            disposables.add(container)
            when {
                // A child left from an earlier resume means the banner is already shown, so only
                // the layout is reset.
                container.childCount > 0 -> runIfNotFinishing(showAction)
                nativeAd.isReady() -> {
                    nativeAd.show(lifecycle, container)
                    runIfNotFinishing(showAction)
                }

                else -> {
                    if (adListener == null) adListener = object : AdEventTracker() {
                        override fun onAdClosed(oid: String) {
                            // A close event that arrives while the activity is not resumed is
                            // ignored, so the banner is never placed into a paused screen.
                            if (!this@ChargeDetailSingleActivity.isAtLeastResumed) return
                            nativeAd.show(this@ChargeDetailSingleActivity.lifecycle, container)
                            runIfNotFinishing(showAction)
                        }
                    }.also { nativeAd.addListener(it) }
                    // If the banner cannot show right away, the layout is reset now rather than
                    // waiting for the listener.
                    if (!nativeAd.show(this)) runIfNotFinishing(showAction)
                }
            }
        }
        // Reload the item after returning from the unlock page.
        if (pendingRefresh) {
            pendingRefresh = false
            viewModel.checkCoinsForUnlock()
        }
        PackUnlockNative.show(this)
        PackSetAsNative.show(this)
    }

    override fun onDestroy() {
        // The listener is removed so the banner stops calling back into this destroyed activity.
        adListener?.let { WallpaperDiyNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    /**
     * Opens the wallpaper detail only when an item is selected and converts to a wallpaper;
     * otherwise nothing happens.
     */
    override fun onSetAsComplete() {
        val item = viewModel.selectedItem
        if (item == null) {
            return
        }
        val wallpaper = item.toWallpaper()
        if (wallpaper != null) {
            startActivity(buildWallpaperDetailIntent(this, "charge_pack", wallpaper))
        }
    }

    override fun onAdRequest() {
        val bundle = createEmptyBundle()
        // Set before launching so the coin check runs when this activity resumes after the unlock
        // page.
        pendingRefresh = true
        launchUnlock(this, "unlock", bundle, true)
    }

    /** The sheet found the user VIP (back from the VIP flow): the item unlocks. */
    override fun onCheckout() {
        onUnlockComplete()
    }

    /**
     * The dim is cleared first so the set-as sheet opens over an undimmed screen; showSetAsDialog
     * returns quietly when no item is selected.
     */
    fun onUnlockComplete() {
        setDimVisible(false)
        viewModel.unlockSelected()
        showSetAsDialog()
        logEventWithExtras("charge_pack", "unlock", analyticsBundle)
    }

    override fun onVipUnlock() {
        logEventWithExtras("charge_pack", "vip_unlock_click", analyticsBundle)
    }

    /** The sheet spent the item's coins. */
    override fun onCoinsUnlock() {
        // Coins unlock the item at once, while onVipUnlock only logs the click.
        logEventWithExtras("charge_pack", "coin_unlock_click", analyticsBundle)
        onUnlockComplete()
    }

    override fun onDismissed() = hideDimAction()

    override fun finish() {
        super.finish()
        // The exit interstitial is tried after the activity has been told to finish.
        DetailExitInterstitial.tryShow(this, false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
