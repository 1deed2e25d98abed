/*
 * Shows one ChargePackItem, passed in under "charge_pack_item", in a two-page pager of wallpaper
 * detail and charge detail fragments. It also drives unlocking that item with VIP, coins or an ad.
 * ChargeDetailViewModel holds the selected item and the unlock state, and initData wires click
 * listeners and LiveData observers to it. The unlock callbacks end in onCheckout, which unlocks
 * the item and opens the set-as sheet, and completing that sheet opens the wallpaper detail
 * screen. A native banner is attached to the ad slot on resume, and eventBundle carries the item's
 * name and key into each analytics event. Interstitials are offered on entry and on finish.
 */
package com.tallatro.wallpaper.ui.charge

import ui.support.MainFragmentAdapter
import ads.DetailEnterInterstitial
import ads.DetailExitInterstitial
import ads.PackSetAsNative
import ads.PackUnlockNative
import ads.WallpaperDiyNativeBanner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.click.BaseFragment
import app.click.BindingActivity
import app.clicklisteners.ChargeDetailCloseHandler
import app.clicklisteners.CoinsNotEnoughHandler as ChargeDetailCoinsNotEnoughListener
import app.clicklisteners.ChargeDetailFragment
import app.clicklisteners.UnlockHandler as ChargeDetailUnlockHandler
import app.clicklisteners.ChargeDetailViewModel
import app.clicklisteners.DispatchingObserver2 as LoadingObserver
import app.clicklisteners.DispatchingObserver as MessageObserver
import app.clicklisteners.UnlockDialogFragment
import app.clicklisteners.ObserverDispatcher as UnlockStateObserver
import app.wallpaper.util.ObserverDispatcher as CoinsObserver
import app.clicklisteners.WallpaperDetailFragment
import app.coins.CoinManager
import com.facebook.appevents.o_2
import com.facebook.internal.z0_2
import com.facebook.login.g_2
import com.facebook.login.u_2
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.toWallpaper
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import com.tallatro.wallpaper.ui.views.CenterTextLayout
import app.wallpaper.util.createEmptyBundle
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.core.AppSetupHelper
import app.binding.HomeBinding as ActivityChargeDetailBinding
import app.clicklisteners.ClickDispatcher
import ui.viewmodel.EventObserver
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.analytics.showDialogSafely
import app.dispatch2.ResultDispatcher
import navigation.buildWallpaperDetailIntent
import navigation.launchUnlock
import app.setas.ChargePackSetAsFragment
import app.util2.FileUtils

class ChargeDetailActivity : BindingActivity<ActivityChargeDetailBinding>(),
    UnlockDialogFragment.VipUnlockListener,
    ChargePackSetAsFragment.SetAsListener {

    /**
     * Created lazily on first access and scoped to this activity's own ViewModelStore through
     * ChargeDetailViewModelStoreProvider.
     */
    val chargeDetailViewModel: ChargeDetailViewModel by ViewModelLazy(
        ChargeDetailViewModel::class,
        ChargeDetailViewModelStoreProvider(this),
        { o_2.viewModelFactory(this) }
    )

    /**
     * Set in onAdRequest before the unlock screen is launched. The next onResume clears it and
     * asks the view model to re-check coins, so the check runs once per ad request.
     */
    var needsRefresh = false
    /**
     * Created and registered with the native banner at most once, in onResume, and unregistered in
     * onDestroy.
     */
    private var adListener: ChargeDetailAdListener? = null
    val eventBundle = Bundle()
    /**
     * Entry source read from the start intent. initData copies it into the view model.
     */
    var source: String = ""

    override fun initViews() {
        AppSetupHelper.makeStatusBarTransparent(this)
        val startIntent = intent
        if (startIntent != null) {
            source = ActivityScopeUtils.getStringExtra(startIntent, "w_detail")
        }
        // Without an item there is nothing to show, so the activity finishes before any view model
        // or pager setup.
        val item = intent.getParcelableExtra<ChargePackItem>("charge_pack_item")
        if (null == item) {
            finish()
            return
        }
        chargeDetailViewModel.selectItem(item)
        viewBinding.viewPager.adapter = MainFragmentAdapter(
            this, listOf<BaseFragment>(WallpaperDetailFragment(), ChargeDetailFragment())
        )
        // Page 0 highlights the footer divider and page 1 the top one. Moving to page 1 cancels
        // the view model's pending hide. Moving back to page 0 schedules it again, but only when
        // bgContent holds a value.
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewBinding.footerDivider.isSelected = position == 0
                viewBinding.topDivider.isSelected = position == 1
                if (position == 1) {
                    val viewModel = chargeDetailViewModel
                    viewModel.handler.removeCallbacks(viewModel.hideRunnable)
                } else if (chargeDetailViewModel.bgContent.value != null) {
                    chargeDetailViewModel.scheduleHide()
                }
            }
        })
        // Sets the page-0 divider state up front to match the pager's starting page.
        viewBinding.footerDivider.isSelected = true
        eventBundle.putString("name", item.title)
        eventBundle.putString("key", item.key)
        AnalyticsEvents.logEvent("charge_pack", "show", eventBundle)
        DetailEnterInterstitial.tryShow(this, false)
    }

    // Binds the inflated layout; fails with the id of the first required view that is missing
    override fun inflateBinding(): ActivityChargeDetailBinding {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.activity_charge_detail, null, false)
        // Before each lookup, id is set to the view about to be looked up, so when a lookup
        // returns null the nested checks fall through with id naming the missing view. For
        // example, if infoIV is absent, the exception reads "Missing required view with ID:
        // …infoIV". fakeStatusBar and indicatorSpace are checked for presence but are not passed
        // to the binding.
        var id = R.id.adLayout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adLayout)
        if (adLayout != null) {
            id = R.id.chargeIndicator
            val chargeIndicator = ViewBindings.findChildViewById<View>(view, R.id.chargeIndicator)
            if (chargeIndicator != null) {
                id = R.id.coinsEntryLayout
                val coinsEntryLayout =
                    ViewBindings.findChildViewById<CoinsViewLayout>(view, R.id.coinsEntryLayout)
                if (coinsEntryLayout != null) {
                    id = R.id.dialogDimLayer
                    val dialogDimLayer = ViewBindings.findChildViewById<View>(view, R.id.dialogDimLayer)
                    if (dialogDimLayer != null) {
                        id = R.id.fakeStatusBar
                        if (ViewBindings.findChildViewById<FakeStatusBarView>(view, R.id.fakeStatusBar) != null) {
                            id = R.id.indicatorSpace
                            if (ViewBindings.findChildViewById<Space>(view, R.id.indicatorSpace) != null) {
                                id = R.id.infoIV
                                val infoIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.infoIV)
                                if (infoIV != null) {
                                    id = R.id.iv_back
                                    val ivBack =
                                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
                                    if (ivBack != null) {
                                        id = R.id.questionIV
                                        val questionIV =
                                            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.questionIV)
                                        if (questionIV != null) {
                                            id = R.id.setWallpaper
                                            val setWallpaper =
                                                ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.setWallpaper)
                                            if (setWallpaper != null) {
                                                id = R.id.viewPager2
                                                val viewPager2 =
                                                    ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
                                                if (viewPager2 != null) {
                                                    id = R.id.wallpaperIndicator
                                                    val wallpaperIndicator =
                                                        ViewBindings.findChildViewById<View>(view, R.id.wallpaperIndicator)
                                                    if (wallpaperIndicator != null) {
                                                        return ActivityChargeDetailBinding(
                                                            view as ConstraintLayout, adLayout, chargeIndicator,
                                                            coinsEntryLayout, dialogDimLayer, infoIV, ivBack,
                                                            questionIV, setWallpaper, viewPager2, wallpaperIndicator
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The VIP flow starts; the item unlocks only once the user is VIP (onCheckout). */
    override fun onVipUnlock() {
        AnalyticsEvents.logEvent("charge_pack", "vip_unlock_click", eventBundle)
    }

    /**
     * The dim overlay is hidden before the set-as sheet appears. The view model's unlock runs
     * before showSetAsDialog reads selectedItem.
     */
    override fun onCheckout() {
        setDimVisible(false)
        chargeDetailViewModel.unlockSelected()
        showSetAsDialog()
        AnalyticsEvents.logEvent("charge_pack", "unlock", eventBundle)
    }

    /**
     * Held as function values that can be passed around. hideDimAction also backs onDismissed.
     */
    val showDimAction = fun() = setDimVisible(true)

    val hideDimAction = fun() = setDimVisible(false)

    override fun initData() {
        chargeDetailViewModel.source = source
        // The center and right icons use the same ClickDispatcher class, told apart by the index
        // passed with it. centerText gets a plain click listener.
        FileUtils.setThrottledClickListener(viewBinding.centerIcon, ClickDispatcher(this, 0))
        FileUtils.setThrottledClickListener(viewBinding.rightIcon, ClickDispatcher(this, 1))
        FileUtils.setThrottledClickListener(viewBinding.leftIcon, g_2(this, 1))
        viewBinding.centerText.setOnClickListener(z0_2(this, 1))
        // Each observer is bound to this activity's lifecycle, so LiveData drops it when the
        // activity is destroyed. coinsNotEnough, alreadyUnlocked and coinCost are wrapped in
        // EventObserver.
        CoinManager.getBalance().observe(this, CoinsObserver(this, 1))
        chargeDetailViewModel.message.observe(this, MessageObserver(this, 0))
        chargeDetailViewModel.unlocked.observe(this, UnlockStateObserver(this, 0))
        chargeDetailViewModel.coinsNotEnough.observe(
            this, EventObserver(ChargeDetailCoinsNotEnoughListener(this))
        )
        chargeDetailViewModel.loading.observe(this, LoadingObserver(this, 0))
        chargeDetailViewModel.alreadyUnlocked.observe(this, EventObserver(ChargeDetailCloseHandler(this)))
        chargeDetailViewModel.coinCost.observe(this, EventObserver(ChargeDetailUnlockHandler(this)))
        // Results from the VIP/coin check and the coins-not-enough dialogs arrive under these
        // request keys. FragmentManager delivers them only while this activity is at least
        // STARTED.
        supportFragmentManager.setFragmentResultListener(
            "vip_and_coin_check_requestCode", this, ResultDispatcher(this, 10)
        )
        supportFragmentManager.setFragmentResultListener(
            "coins_not_enough_request", this, u_2(this, 11)
        )
    }

    /**
     * A null argument counts as false. True shows the bottom divider and the coin view and hides
     * the left and right icons; false does the reverse.
     */
    fun setDimVisible(visible: Boolean?) {
        val enabled = visible ?: false
        viewBinding.bottomDivider.visibility = if (enabled) View.VISIBLE else View.GONE
        viewBinding.coinsView.visibility = if (enabled) View.VISIBLE else View.GONE
        viewBinding.rightIcon.visibility = if (enabled) View.GONE else View.VISIBLE
        viewBinding.leftIcon.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing without a selected item. The sheet receives the item under the same
     * "charge_pack_item" key the activity was started with.
     */
    fun showSetAsDialog() {
        val item = chargeDetailViewModel.selectedItem ?: return
        val fragment = ChargePackSetAsFragment()
        fragment.arguments = o_2.bundle("charge_pack_item" to item)
        fragment.showDialogSafely(supportFragmentManager, "set_as")
    }

    /**
     * Opens the wallpaper detail screen with source "charge_pack". It stops silently if no item is
     * selected or if toWallpaper returns null.
     */
    override fun onSetAsCompleted() {
        val item = chargeDetailViewModel.selectedItem ?: return
        val wallpaper = item.toWallpaper() ?: return
        startActivity(buildWallpaperDetailIntent(this, "charge_pack", wallpaper))
    }

    /** The sheet spent the item's coins: the same steps as onCheckout. */
    override fun onCoinsUnlock() {
        AnalyticsEvents.logEvent("charge_pack", "coin_unlock_click", eventBundle)
        onCheckout()
    }

    /**
     * needsRefresh is set before launching, so the onResume that follows the return to this
     * activity re-checks coins.
     */
    override fun onAdRequest() {
        val args = createEmptyBundle()
        needsRefresh = true
        launchUnlock(this, "unlock", args, true)
    }

    override fun onDismissed() = hideDimAction()

    /**
     * With ads removed, or with a banner already in the container, only the slot size is
     * refreshed. Otherwise a ready banner is shown straight into the container. If none is ready,
     * a listener is registered and the banner is asked to show, and the size is refreshed
     * immediately only when that call returns false.
     */
    override fun onResume() {
        super.onResume()
        val nativeBanner = WallpaperDiyNativeBanner
        val container = viewBinding.frameContainer
        if (AppSetupHelper.removeAdsFlag) {
            runIfNotFinishing(ChargeDetailAdLayoutHeight(this))
        } else {
            disposables.add(container)
            if (container.childCount > 0) {
                runIfNotFinishing(ChargeDetailAdLayoutHeight(this))
            } else if (nativeBanner.isReady()) {
                nativeBanner.show(lifecycle, container)
                runIfNotFinishing(ChargeDetailAdLayoutHeight(this))
            } else {
                // The null check keeps later resumes from adding a second listener.
                if (adListener == null) adListener = ChargeDetailAdListener(this, container, this).also { nativeBanner.addListener(it) }
                if (!nativeBanner.show(this)) {
                    runIfNotFinishing(ChargeDetailAdLayoutHeight(this))
                }
            }
        }
        if (needsRefresh) {
            needsRefresh = false
            chargeDetailViewModel.checkCoinsForUnlock()
        }
        PackUnlockNative.show(this)
        PackSetAsNative.show(this)
    }

    override fun onDestroy() {
        // Removes the listener registered in onResume so that the banner stops calling back into
        // this activity.
        adListener?.let { WallpaperDiyNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    /**
     * The exit interstitial is offered after super.finish() has marked the activity as finishing.
     */
    override fun finish() {
        super.finish()
        DetailExitInterstitial.tryShow(this, false)
    }
}
