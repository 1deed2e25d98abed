/*
 * Runs a lucky-wheel page where each spin draws a weighted prize in coins, either free or after a
 * rewarded ad. A spin tap goes through onSpinEvent to requestSpin. That call either draws at once
 * through handleSpinResult, or shows SpinPageReward, whose LuckyAdListener calls handleSpinResult
 * when the ad starts. The drawn index is handed to the wheel view, and its onResult callback
 * updates the view model's luckyConfig counters, awards coins, logs analytics and, after seven
 * spins, starts a countdown. The viewModel.spinInProgress flag makes the ad callbacks act only for
 * a spin that requestSpin started, and onStop saves the drawer's progress into luckyConfig.
 */
package com.tallatro.wallpaper.ui.coins.lucky

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyLayout
import ads.RewardAdListener
import ads.SpinPageNative
import ads.SpinPageReward
import adunit.AdUnit
import app.ads2.AdManager
import app.ads3.AdEventTracker
import app.binding.CoinsLayoutBinding
import app.binding.LoadingStateBinding
import app.binding.SimpleTextBinding
import app.click.BindingActivity
import app.coins.CoinManager
import app.coins.lucky.awardCoinDialogCoroutine
import app.coins.lucky.AwardCoinDialogFragment
import app.coins.lucky.LuckyRetryAction
import app.coins.lucky.LuckySpinResultHandler
import app.coins.lucky.LuckyViewModel
import app.coins.lucky.SaveLuckyConfigToCache
import app.coins.lucky.WeightedDrawer
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.LiveDataObserver
import app.dispatch.gone
import app.dispatch.ViewUtils
import app.dispatch.visible
import app.main.RedDotCalculate
import app.main.RedDotState
import app.memory.MemoryCache
import app.telemetry.AnalyticsTracker
import app.util.AppUtils
import app.util2.SpUtils
import app.util2.FileUtils
import app.wallpaper.util.AppCoroutineScope
import callback.LuckyCallback
import cool.wallpapers.themes.widget.icon.background.pack.R
import flags.LuckyFlags
import app.core.AppSetupHelper
import kotlinx.coroutines.launch
import lucky.LuckyCache
import lucky.LuckyResultListener
import ui.viewmodel.EventObserver

class LuckyActivity : BindingActivity<LoadingStateBinding>(), LuckyCallback {

    /**
     * The view model is created lazily by the viewModels delegate on first access, using the given
     * factory.
     */
    val viewModel by viewModels<LuckyViewModel> { o_2.viewModelFactory(this) }
    /**
     * Holds the weighted draw state: items, weights and what was already picked. handleSpinResult
     * draws from it, onResult checks it for exhaustion, onStop saves its picked indices and
     * onDestroy resets it.
     */
    val luckySpinState = WeightedDrawer()
    lateinit var errorBinding: SimpleTextBinding
    lateinit var luckyBinding: CoinsLayoutBinding
    lateinit var source: String
    var wallpaper: Wallpaper? = null
    var spinCallbackHolder: AwardCoinDialogFragment? = null
    /**
     * Registered for the "spin_page_reward" placement in initData.
     */
    private val adListener = LuckyAdListener()
    /**
     * Created at most once in onResume and removed from SpinPageNative in onDestroy.
     */
    private var nativeAdListener: AdEventTracker? = null

    // 14: the spin is free, 12: the spin needs a rewarded ad
    val spinState: Int
        get() {
            val vm = viewModel
            // exemptAdNumber rises to at most 1 after each result, so while isSameDay holds, the
            // first spin gives 14 (free) and every later one gives 12.
            val freeSpin = FileUtils.isSameDay(vm.lastLuckyTime, vm.luckyConfig.exemptAdTime) &&
                vm.luckyConfig.exemptAdNumber < 1
            return if (freeSpin) 14 else 12
        }

    companion object {
        // 11: counting down, 12: spin after an ad, 14: free spin
        fun onSpinEvent(activity: LuckyActivity, spin: Int) {
            // Any other value, such as the 13 set while a spin runs, is ignored, so taps during a
            // spin do nothing.
            when (spin) {
                11 -> AppUtils.showToast(activity, R.string.lucky_count_down_hint)
                12 -> activity.requestSpin(false)
                14 -> activity.requestSpin(true)
            }
        }
    }

    inner class LuckyAdListener : RewardAdListener() {
        override fun onAdStarted(oid: String) {
            runIfNotFinishing {
                viewModel.spinInProgress = false
                // When rewardGranted is false, handleSpinResult shows the cancel toast and returns
                // the button to 12 without drawing.
                handleSpinResult(rewardGranted)
            }
        }

        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            // A false flag means this failure is not for a spin that requestSpin started, so it is
            // ignored.
            if (!viewModel.spinInProgress) return
            runIfNotFinishing {
                viewModel.spinInProgress = false
                AppUtils.showToast(this@LuckyActivity, R.string.network_error)
                luckyBinding.luckLayout.luckySpinWorking = false
                // Returning to state 12 lets the user try the ad spin again.
                luckyBinding.luckSpin.changeState(12)
            }
        }

        override fun onAdClosed(oid: String) {
            // The flag is still true here only if neither onAdStarted nor onAdClicked cleared it,
            // so the reward ad is requested again through tryShow and then show.
            if (!viewModel.spinInProgress) return
            runIfNotFinishing {
                val reward = SpinPageReward
                reward.tryShow(this@LuckyActivity)
                reward.show(this@LuckyActivity)
            }
        }

        override fun onAdClicked(oid: String, adId: AdUnit) {
            super.onAdClicked(oid, adId)
            // Clearing the flag after a click makes a later close or failure callback for the same
            // ad return early.
            viewModel.spinInProgress = false
        }
    }

    override fun inflateBinding(): LoadingStateBinding {
        val view = layoutInflater.inflate(R.layout.activity_lucky, null, false)
        // Binds activity_lucky by hand; a missing child view fails with its resource name.
        var id = R.id.error_view
        val errorView = ViewBindings.findChildViewById<View>(view, id)
        if (errorView != null) {
            var errorId = R.id.empty_layout
            if (ViewBindings.findChildViewById<Group>(errorView, errorId) != null) {
                errorId = R.id.errorIV
                if (ViewBindings.findChildViewById<ImageView>(errorView, errorId) != null) {
                    errorId = R.id.errorTV
                    if (ViewBindings.findChildViewById<TextView>(errorView, errorId) != null) {
                        errorId = R.id.retryBtn
                        val retryBtn = ViewBindings.findChildViewById<TextView>(errorView, errorId)
                        if (retryBtn != null) {
                            val errorViewBinding = SimpleTextBinding(errorView as ConstraintLayout, retryBtn)
                            id = R.id.iv_close
                            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (ivClose != null) {
                                id = R.id.loading_view
                                val loadingView = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                if (loadingView != null) {
                                    id = R.id.lucky_group
                                    val luckyGroup = ViewBindings.findChildViewById<View>(view, id)
                                    if (luckyGroup != null) {
                                        var groupId = R.id.adLayout
                                        val adLayout = ViewBindings.findChildViewById<FrameLayout>(luckyGroup, groupId)
                                        if (adLayout != null) {
                                            groupId = R.id.coin_layout
                                            val coinLayout =
                                                ViewBindings.findChildViewById<CoinsViewLayout>(luckyGroup, groupId)
                                            if (coinLayout != null) {
                                                groupId = R.id.iv_lucky_spin
                                                if (ViewBindings.findChildViewById<AppCompatImageView>(luckyGroup, groupId) != null) {
                                                    groupId = R.id.luck_layout
                                                    val luckLayout =
                                                        ViewBindings.findChildViewById<LuckyLayout>(luckyGroup, groupId)
                                                    if (luckLayout != null) {
                                                        groupId = R.id.luck_spin
                                                        val luckSpin =
                                                            ViewBindings.findChildViewById<LuckySpinLayout>(luckyGroup, groupId)
                                                        if (luckSpin != null) {
                                                            val groupRoot = luckyGroup as ConstraintLayout
                                                            groupId = R.id.tv_lucky_title
                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(luckyGroup, groupId) != null) {
                                                                val luckyGroupBinding = CoinsLayoutBinding(
                                                                    groupRoot, adLayout, coinLayout, luckLayout, luckSpin
                                                                )
                                                                return LoadingStateBinding(
                                                                    view as FrameLayout, errorViewBinding, ivClose,
                                                                    loadingView, luckyGroupBinding
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // groupId still holds the ID of the first lookup that
                                        // failed inside lucky_group. For example, a missing
                                        // luck_spin is reported by that name.
                                        val resourceName = luckyGroup.resources.getResourceName(groupId)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                }
                            }
                            // id is iv_close, loading_view or lucky_group, whichever lookup failed
                            // first at the top level.
                            val resourceName = view.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                }
            }
            // errorId names the first missing child of error_view: empty_layout, errorIV, errorTV
            // or retryBtn.
            val resourceName = errorView.resources.getResourceName(errorId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Reached only when error_view itself is missing, so id is still R.id.error_view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        AppSetupHelper.makeStatusBarTransparent(this)
        // source and wallpaper come from MemoryCache and are put into every analytics bundle that
        // this page logs.
        source = MemoryCache.getString("source")
        wallpaper = MemoryCache.get<Wallpaper>("wallpaper")
        errorBinding = binding.contentBinding
        luckyBinding = binding.footerBinding
        // The spin button view observes the activity lifecycle.
        lifecycle.addObserver(luckyBinding.luckSpin)

        binding.iconImage.setOnClickListener {
            finish()
        }
        luckyBinding.luckLayout.setLuckyStateListener(object : LuckyResultListener {
            override fun onResult(position: Int) {
                // getOrNull turns an out-of-range position, such as the -1 drawn once every item
                // is picked, into a null prize. coins then becomes -1, so no award dialog is shown
                // and reward_cnt is logged as -1.
                val lucky = viewModel.luckyResult.value?.luckyList?.getOrNull(position)
                viewModel.currentLucky = lucky
                viewModel.luckyConfig.luckNumber += 1
                // Caps the counter at 1, so spinState stops offering the free state after one
                // result.
                viewModel.luckyConfig.exemptAdNumber = minOf(viewModel.luckyConfig.exemptAdNumber + 1, 1)
                luckyBinding.luckLayout.setResultIndex(position)
                luckyBinding.luckLayout.luckySpinWorking = false
                // This runs after the counter update, so the new button state already reflects the
                // spin just used.
                luckyBinding.luckSpin.changeState(spinState)

                val coins = lucky?.value ?: -1
                if (coins != -1) {
                    lifecycleScope.launch { awardCoinDialogCoroutine(coins) }
                }
                // On the seventh result, updateSpinState(true) locks the button in state 13 and
                // the view model runs its countdown with a handler bound to this activity.
                // luckNumber then goes back to 0.
                if (viewModel.luckyConfig.luckNumber >= 7) {
                    updateSpinState(true)
                    val vm = viewModel
                    val handler = LuckySpinResultHandler(this@LuckyActivity)
                    vm.viewModelScope.launch {
                        vm.startCountDownLuckySpinTime(handler)
                    }
                    viewModel.luckyConfig.luckNumber = 0
                } else {
                    // When every item has been picked, the view model is asked to restart the spin
                    // list so later draws have items again.
                    if (luckySpinState.pickedIndices.size >= luckySpinState.items.size) {
                        val vm = viewModel
                        vm.viewModelScope.launch { vm.reStartLuckySpin() }
                    }
                }
                viewModel.luckyTimeValid = true
                LuckyFlags.spinStarted = true

                val spinSource = source
                val balance = CoinManager.getCurrentBalance()
                val currentWallpaper = wallpaper
                val bundle = Bundle()
                bundle.putString("source", spinSource)
                ViewUtils.zipTotal(balance, bundle, 0)
                if (currentWallpaper != null) {
                    ViewUtils.addWallpaperParams(currentWallpaper, spinSource, bundle)
                }
                bundle.putInt("reward_cnt", coins)
                // Uses the same bundle as the "show" event in onPostCreate, plus the reward count.
                AnalyticsTracker.logEvent("coin_spin", "spin_click", bundle)
            }
        })
        errorBinding.messageText.setOnClickListener {
            viewModel.getLucky()
        }
        luckyBinding.luckSpin.setOnSpinClick { spin ->
            onSpinEvent(this@LuckyActivity, spin)
        }
    }

    override fun initData() {
        // Loads the rewarded ad ahead of the first spin that needs it.
        AdManager.adapters.firstOrNull { it.oid == "spin_page_reward" }?.load()
        AdManager.addAdListener("spin_page_reward", adListener)
        // getLucky runs when the observer is first attached if the balance already has a value,
        // and again on every balance change.
        CoinManager.getBalance().observe(this) {
            viewModel.getLucky()
        }
        // The hub's case writes the balance into the page's coins view.
        CoinManager.getBalance().observe(this, LiveDataObserver(this, 1))

        // While loading, the button is held in state 13 and the wheel is marked as working.
        viewModel.loading.observe(this) { isLoading ->
            updateSpinState(isLoading)
        }

        viewModel.event.observe(
            this, EventObserver<Unit> {
                // On a load failure, the progress bar and wheel are hidden and the error view is
                // shown; its messageText click calls getLucky again.
                binding.progressBar.gone()
                luckyBinding.root.gone()
                binding.contentBinding.root.visible()
            }
        )
        // The hub's case fills the wheel and the weighted drawer the spins draw from.
        viewModel.luckyResult.observe(this, DispatchingObserver(this, 3))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // source is lateinit, so this read throws unless initViews has already set it.
        val spinSource = source
        val balance = CoinManager.getCurrentBalance()
        val currentWallpaper = wallpaper
        val bundle = Bundle()
        bundle.putString("source", spinSource)
        ViewUtils.zipTotal(balance, bundle, 0)
        if (currentWallpaper != null) {
            ViewUtils.addWallpaperParams(currentWallpaper, spinSource, bundle)
        }
        AnalyticsTracker.logEvent("coin_spin", "show", bundle)
    }

    override fun onResume() {
        super.onResume()
        SpinPageReward.show(this)
        val native = SpinPageNative
        val adContainer: ViewGroup = luckyBinding.container
        // Nothing is added when ads are removed.
        if (!AppSetupHelper.getRemoveAdsFlag()) {
            // A container that already has children keeps its ad, so resuming does not add a
            // second one.
            disposables.add(adContainer)
            if (adContainer.childCount <= 0) {
                if (native.isReady()) {
                    native.show(lifecycle, adContainer)
                } else {
                    // When the native ad is not ready, a listener added once shows the ad into the
                    // container on onAdClosed, but only while the activity is at least resumed.
                    if (nativeAdListener == null) nativeAdListener = object : AdEventTracker() {
                        override fun onAdClosed(oid: String) {
                            if (!isAtLeastResumed) return
                            native.show(lifecycle, adContainer)
                        }
                    }.also { native.addListener(it) }
                    native.show(this)
                }
            }
        }

        // Saving the visit time and clearing the lucky red-dot state hides the badge for this
        // page.
        SpUtils.putLong(
            "lucky_last_red_dot_time",
            System.currentTimeMillis()
        )
        RedDotState.instance.luckyRedDotState.value = false
        RedDotCalculate.luckyRedDotChecked = true
    }

    fun updateSpinState(luckySpinning: Boolean) {
        if (luckySpinning) {
            // State 13 is the locked state used while a spin or load is running.
            luckyBinding.luckSpin.changeState(13)
            luckyBinding.luckLayout.luckySpinWorking = true
        } else {
            luckyBinding.luckSpin.changeState(spinState)
            luckyBinding.luckLayout.luckySpinWorking = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Message 11 reaches the wheel's handler 500 ms after the page becomes visible. onStop
        // removes it so it never arrives while the page is stopped.
        luckyBinding.luckLayout.luckyHandler.sendEmptyMessageDelayed(11, 500L)
    }

    override fun onStop() {
        super.onStop()
        luckyBinding.luckLayout.luckyHandler.removeMessages(11)

        val luckyConfig = viewModel.luckyConfig
        // Saves draw progress and the cached item list into luckyConfig before it is written.
        // configState is 1 when the button is in the countdown state 11, otherwise 0.
        luckyConfig.alreadyLotteryList = luckySpinState.pickedIndices.toList()
        luckyConfig.luckyList = ArrayList(LuckyCache.cache)
        luckyConfig.configState = if (luckyBinding.luckSpin.spinState == 11) 1 else 0
        val vm = viewModel
        // The save runs on AppCoroutineScope, not the activity's lifecycleScope, with the view
        // model captured in a local.
        AppCoroutineScope.launch {
            SaveLuckyConfigToCache(vm)
        }
    }

    fun requestSpin(useAd: Boolean) {
        // Locks the button first, so further taps hit state 13 and are ignored.
        luckyBinding.luckSpin.changeState(13)
        if (useAd) {
            luckyBinding.luckLayout.luckySpinWorking = true
            // With useAd true, the draw happens at once and no rewarded ad is shown.
            handleSpinResult(true)
        } else {
            // Set before showing the ad so the LuckyAdListener callbacks act for this request.
            viewModel.spinInProgress = true
            var requesting = false
            SpinPageReward.run {
                if (isReady()) {
                    // A ready ad is shown with tryShow; otherwise show is called. If the call
                    // returns false, the user gets a network toast, the flag is cleared and the
                    // button returns to 12.
                    if (tryShow(this@LuckyActivity, true)) {
                        requesting = true
                    } else {
                        AppUtils.showToast(this@LuckyActivity, R.string.network_error)
                        viewModel.spinInProgress = false
                    }
                } else {
                    if (show(this@LuckyActivity)) {
                        requesting = true
                    } else {
                        AppUtils.showToast(this@LuckyActivity, R.string.network_error)
                        viewModel.spinInProgress = false
                    }
                }
            }
            if (requesting) {
                luckyBinding.luckLayout.luckySpinWorking = true
            } else {
                luckyBinding.luckLayout.luckySpinWorking = false
                luckyBinding.luckSpin.changeState(12)
            }
        }
    }

    fun handleSpinResult(result: Boolean) {
        if (!result) {
            AppUtils.showToast(this, R.string.cancel)
            luckyBinding.luckSpin.changeState(12)
            luckyBinding.luckLayout.luckySpinWorking = false
            return
        }

        // Draws only while some item is unpicked; otherwise the target is -1, which onResult turns
        // into a null prize.
        val drawIndex = if (luckySpinState.pickedIndices.size < luckySpinState.items.size) {
            if (luckySpinState.remainingCount == 1) {
                // Only one item is left: take the last weight not yet picked
                var last = -1
                // The scan keeps the highest index whose weight value is not yet in pickedWeights.
                // With weights [5, 3, 2] and pickedWeights {5, 2}, last ends as 1.
                for (i in luckySpinState.weights.indices) {
                    if (!luckySpinState.pickedWeights.contains(luckySpinState.weights[i])) {
                        last = i
                    }
                }
                luckySpinState.markPicked(last)
                last
            } else {
                luckySpinState.drawIndex()
            }
        } else {
            -1
        }
        // Hands the drawn index to the wheel view.
        luckyBinding.luckLayout.setTargetIndex(drawIndex)
    }

    fun showAdThen(action: () -> Unit) {
        val oldCoins = CoinManager.getCurrentBalance()
        val newCoins = viewModel.currentLucky?.value ?: 0
        // Animates the coins view from the current balance using the won value. Once it finishes,
        // the won coins are saved through the view model and the action runs.
        luckyBinding.coinsView.startAnimeBalance(lifecycleScope, oldCoins, newCoins, 0L) {
            val vm = viewModel
            val coins = vm.currentLucky?.value ?: 0
            vm.viewModelScope.launch { vm.saveLuckyCoinToCache(coins) }
            action()
        }
    }

    override fun onLuckyCallback(state: Any?) {
        // A null or non-numeric state throws here. State 2 runs LuckyRetryAction after the
        // animation, and any other value only animates and saves.
        val stateValue = (state as Number).toInt()
        if (stateValue == 2) {
            showAdThen { LuckyRetryAction(this)() }
        } else {
            showAdThen { }
        }
    }

    override fun onDestroy() {
        // Clears the fragment's listener so it no longer calls back into this activity.
        spinCallbackHolder?.listener = null
        luckySpinState.reset()
        // Reloads the rewarded ad for the next visit, and the native listener added in onResume is
        // removed.
        AdManager.adapters.firstOrNull { it.oid == "spin_page_reward" }?.load()
        nativeAdListener?.let { SpinPageNative.removeListener(it) }
        super.onDestroy()
    }
}
