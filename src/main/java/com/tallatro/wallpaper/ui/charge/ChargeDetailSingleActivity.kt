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
import analytics.logEvent
import app.click.BindingActivity
import chargedetail.BalanceObserver
import app.clicklisteners.ChargeDetailActionHandler
import app.clicklisteners.ChargeDetailFragment
import chargedetail.ChargeDetailViewModel
import app.clicklisteners.ClickDispatcher
import chargedetail.CoinsNotEnoughHandler
import chargedetail.InfoClickListener
import chargedetail.QuestionClickListener
import app.clicklisteners.UnlockDialogFragment
import app.clicklisteners.UnlockDialogHandler
import click.setThrottledClickListener
import app.coins.CoinManager
import com.chartboost.sdk.impl.v3_2
import com.facebook.appevents.o_2
import com.facebook.internal.z0_2
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.toWallpaper
import app.wallpaper.util.ObserverDispatcher
import common.createEmptyBundle
import cool.wallpapers.themes.widget.icon.background.pack.R
import databinding.ActivityChargeDetailSingleBinding
import diy.resetGroupLayout
import ui.viewmodel.EventObserver
import ext.getStringExtraOrEmpty
import ext.logEventWithExtras
import ext.showAllowingStateLoss
import listeners.SetWallpaperClickListener
import navigation.buildWallpaperDetailIntent
import navigation.launchUnlock
import results.FragmentResultHandler
import app.setas.ChargePackSetAsFragment2
import utils.makeStatusBarTransparent
import utils.removeAdsFlag

class ChargeDetailSingleActivity :
    BindingActivity<ActivityChargeDetailSingleBinding>(),
    UnlockDialogFragment.UnlockDialogListener,
    ChargePackSetAsFragment2.SetAsListener {

    val viewModel by viewModels<ChargeDetailViewModel> { o_2.o(this) }
    /**
     * Filled once in initViews with the pack name and key, then reused by every later charge_pack
     * event.
     */
    private val analyticsBundle: Bundle = Bundle()
    private var source = ""
    private var pendingRefresh = false

    override fun inflateBinding() = ActivityChargeDetailSingleBinding.inflate(LayoutInflater.from(this))

    override fun initViews() {
        makeStatusBarTransparent(this)
        // Kept in a field because initData copies it into the view model.
        source = intent?.getStringExtraOrEmpty("w_detail") ?: ""
        // Without a pack item, the screen closes and returns before the view model is loaded or
        // the fragment is added.
        val item = intent.getParcelableExtra<ChargePackItem>("charge_pack_item") ?: run {
            finish()
            return
        }
        viewModel.loadItem(item)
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
        dataBinding.ivBack.setThrottledClickListener(z0_2(this, 2))
        dataBinding.questionIV.setThrottledClickListener(QuestionClickListener(this, 0))
        dataBinding.infoIV.setThrottledClickListener(InfoClickListener(this, 1))
        dataBinding.setWallpaper.setOnClickListener(SetWallpaperClickListener(this, 2))

        CoinManager.getInstance().observe(this, BalanceObserver(this, 0))

        viewModel.dialogState.observe(this, ObserverDispatcher(this, 2))

        viewModel.coinsNotEnoughEvent.observe(this, EventObserver(CoinsNotEnoughHandler(this)))
        viewModel.clickState.observe(this, ClickDispatcher(this, 1))
        viewModel.actionEvent.observe(this, EventObserver(ChargeDetailActionHandler(this)))
        viewModel.unlockDialogEvent.observe(this, EventObserver(UnlockDialogHandler(this)))

        supportFragmentManager.setFragmentResultListener(
            "vip_and_coin_check_requestCode",
            this,
            FragmentResultHandler(this, 12)
        )

        supportFragmentManager.setFragmentResultListener("coins_not_enough_request", this, v3_2(this, 8))
    }

    fun showSetAsDialog() {
        // With no loaded item there is nothing to set, so no dialog opens.
        val item = viewModel.item ?: return
        ChargePackSetAsFragment2().apply {
            arguments = o_2.d("charge_pack_item" to item)
        }.showAllowingStateLoss(supportFragmentManager, "set_as")
    }

    val showDimAction = fun() { setDimVisible(true) }

    val hideDimAction = fun() { setDimVisible(false) }

    private fun setDimVisible(visible: Boolean?) {
        // Null counts as hidden; the dim layer and coins entry show only when the question and
        // info icons are hidden.
        val show = visible == true
        dataBinding.dialogDimLayer.isVisible = show
        dataBinding.coinsEntryLayout.isVisible = show
        dataBinding.questionIV.isVisible = !show
        dataBinding.infoIV.isVisible = !show
    }

    override fun onResume() {
        super.onResume()
        val nativeAd = WallpaperDiyNativeBanner
        val container = dataBinding.adLayout
        val showAction: () -> Unit = {
            dataBinding.adLayout.resetGroupLayout(R.dimen.diy_action_native_ad_height)
        }
        // With ads removed, the same layout reset still runs, so the ad area is handled the same
        // way in every branch.
        if (removeAdsFlag) {
            runAction(showAction)
        } else {
            adContainers.add(container)
            when {
                // The container already holds an ad from an earlier resume, so only the layout is
                // reset and no second ad is shown.
                container.childCount > 0 -> runAction(showAction)
                nativeAd.isReady() -> {
                    nativeAd.show(lifecycle, container)
                    runAction(showAction)
                }

                else -> {
                    nativeAd.addListener(object : AdEventTracker() {
                        override fun onAdClosed(oid: String) {
                            // The listener can fire after this screen has left the foreground; the
                            // ad is attached only while it is resumed.
                            if (!this@ChargeDetailSingleActivity.isAtLeastResumed) return
                            nativeAd.show(this@ChargeDetailSingleActivity.lifecycle, container)
                            runAction(showAction)
                        }
                    })
                    // If show returns false, the layout is still reset, so the ad area has its
                    // size without an ad.
                    if (!nativeAd.show(this)) runAction(showAction)
                }
            }
        }
        // Reload the item after returning from the unlock page.
        if (pendingRefresh) {
            // Cleared before refreshing, so a later resume does not reload the item again.
            pendingRefresh = false
            viewModel.refresh()
        }
        PackUnlockNative.show(this)
        PackSetAsNative.show(this)
    }

    override fun previewWallpaper() {
        val item = viewModel.item
        if (item == null) {
            return
        }
        val wallpaper = item.toWallpaper()
        if (wallpaper != null) {
            startActivity(buildWallpaperDetailIntent(this, "charge_pack", wallpaper))
        }
    }

    override fun requestRewardedUnlock() {
        val bundle = createEmptyBundle()
        // Set before launching so that onResume, on return from the unlock page, reloads the item
        // once.
        pendingRefresh = true
        launchUnlock(this, "unlock", bundle, true)
    }

    override fun onDialogUnlockComplete() {
        onUnlockComplete()
    }

    override fun onUnlockComplete() {
        // The dim layer is hidden before the set-as dialog opens over this screen.
        setDimVisible(false)
        viewModel.onUnlocked()
        showSetAsDialog()
        logEventWithExtras("charge_pack", "unlock", analyticsBundle)
    }

    override fun onVipUnlockClick() {
        logEventWithExtras("charge_pack", "vip_unlock_click", analyticsBundle)
    }

    override fun onCoinUnlockClick() {
        logEventWithExtras("charge_pack", "coin_unlock_click", analyticsBundle)
    }

    override fun finish() {
        super.finish()
        // The exit interstitial is requested after the activity has already been marked finishing.
        DetailExitInterstitial.tryShow(this, false)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
