/*
 * Runs the detail screen for one wallpaper. It takes the wallpaper from an in-memory cache entry,
 * or fetches it by key, and feeds it to WallpaperDetailViewModel. It then rebuilds the like,
 * subscribe, unlock and set buttons from that view model's LiveData, the coin balance and remote
 * config. Taps lead to the set-as sheet, the puzzle screen, the designer page, the subscribe
 * screen, or the like and gift reward ads, and results come back through activity-result launchers
 * and fragment result listeners. initData reads the fields that initViews fills from the intent,
 * so it relies on initViews running first. Leaving through back or a block returns refresh and
 * block flags in the result intent.
 */
package com.tallatro.wallpaper.ui.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.wallpaper.detail.onWallpaperUnlocked
import kotlinx.coroutines.launch
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ads2.AdManager
import ads.DetailBottomNativeBanner
import ads.DetailEnterInterstitial
import ads.DetailExitInterstitial
import ads.GiftWallpaperUnlock
import ads.WallpaperLikeReward
import ads.PushEnterInterstitial
import ads.PushExitInterstitial
import ads.SetAsNativePlacement
import ads.SetSuccessEnterPlacement
import ads.RewardAdListener
import app.ads3.AdEventTracker
import ads.UnlockCoinCheckoutNative
import ads.UnlockCoinNotEnoughNative
import adunit.AdUnit
import app.telemetry.AnalyticsTracker
import app.click.BindingActivity
import ui.designer.BlockConfirmDialogFragment
import app.memory.MemoryCache
import app.coins2.CoinsCheckoutFragment
import app.coins.CoinManager
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import remoteconfig.RemoteConfigLoader
import cool.wallpapers.themes.widget.icon.background.pack.R
import databinding.ActivityWallpaperDetailBinding
import app.wallpaper.detail.InformationDialogFragment
import app.wallpaper.detail.ReportDialogFragment
import app.wallpaper.detail.BlockStateToastHandler
import app.wallpaper.detail.DetailViewModel
import app.wallpaper.detail.ActivityBooleanCallback
import app.wallpaper.detail.LikeToggleListener
import app.wallpaper.detail.NetworkGatedGiftAction
import app.wallpaper.detail.ShowCoinsCheckoutDialog
import app.wallpaper.detail.ShowCoinsNotEnoughDialog
import app.wallpaper.detail.UnlockClickHandler
import app.wallpaper.detail.UnlockSuccessHandler
import app.wallpaper.detail.UnlockWallpaper
import app.wallpaper.detail.WallpaperDetailViewModel
import ui.viewmodel.SingleEvent
import ui.viewmodel.EventObserver
import app.dispatch.ViewUtils
import app.dispatch2.ResultDispatcher
import app.wallpaper.detail.ShowTextHandler
import app.rateus.RateUsFragment
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import app.clicklisteners.DispatchingObserver2
import app.dispatch.hide
import app.dispatch.show
import app.wallpaper.util.tryLaunch as launchSafely
import app.like.WallpaperLikedReport
import app.like.WallpaperLikedViewModel
import app.dialogs.LoadingDialog
import debug.DebugFlags
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import app.setas.SetAsFragment
import app.util.showToast
import app.core.AppSetupHelper
import app.analytics.AnalyticsEvents
import app.analytics.updateLikeState
import app.common.putSourceExtras
import app.analytics.showSafely

class WallpaperDetailActivity : BindingActivity<ActivityWallpaperDetailBinding>(),
    ReportDialogFragment.ReportDialogListener, InformationDialogFragment.Listener,
    BlockConfirmDialogFragment.BlockConfirmListener {

    /**
     * Holds the loaded wallpaper, its lock and block state, and the one-shot events observed in
     * initData. viewModels creates it on first access and keeps it across configuration changes.
     */
    val wallpaperViewModel: WallpaperDetailViewModel by viewModels { o_2.viewModelFactory(this) }
    /**
     * Carries the events this screen posts (postLike, _unlock, mutableShare) and observes
     * (shareEvent, refreshEvent, adLoadEvent).
     */
    val detailViewModel: DetailViewModel by viewModels()
    /**
     * Drives like toggling and the like reward ad: its wait flags, its result callback and the
     * report info logged with it.
     */
    val likedViewModel: WallpaperLikedViewModel by viewModels { o_2.viewModelFactory(this) }
    /**
     * Filled only from the "wallpaper_details" cache entry in initViews. When it is null, initData
     * falls back to fetching by wallpaperKey.
     */
    var wallpaper: Wallpaper? = null

    /**
     * Falls back to "w_detail" when the intent has no "source" extra, and is then passed into
     * analytics and every args object built here.
     */
    var source: String = ""
    /**
     * An empty key turns off both the initial fetch and the status page's retry.
     */
    var wallpaperKey: String = ""
    /**
     * Set by unlockLauncher and consumed exactly once in onResume, which clears it before calling
     * onUnlockClick.
     */
    var needsUnlock = false
    /**
     * Only seeds wallpaperViewModel.isBlocked in initData. Later block changes live in the view
     * model.
     */
    var hasWallpaperBlocked = false
    /**
     * Chooses the push interstitials over the detail ones on enter, on finish and when onResume
     * loads placements.
     */
    var hasPushWallpaper = false

    /**
     * Opens the set-success page. Its result is ignored; the page only needs a launcher to start
     * from.
     */
    val refreshLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * A RESULT_OK from the puzzle screen unlocks the wallpaper and sets needsUnlock. onResume then
     * clears the flag and goes on with the unlock, so it runs once the screen is back in front.
     */
    val unlockLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Kept in the history, as a coin unlock is.
            wallpaperViewModel.wallpaper.value?.let {
                it.state.updateUnlockedBy(it.lock.type)
                // lifecycleScope cancels this coroutine if the activity is destroyed before
                // onWallpaperUnlocked finishes.
                lifecycleScope.launch { onWallpaperUnlocked(false, wallpaperViewModel, it) }
            }
            // Set even when no wallpaper is loaded, so onResume still calls onUnlockClick after
            // any RESULT_OK from the puzzle.
            needsUnlock = true
        }
    }

    /**
     * Wraps the designer page. setResultIntent reports its RESULT_OK as refresh_data, so the
     * caller reloads.
     */
    val profileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            wallpaperViewModel.needsRefresh = true
        }
    }

    var coinsCheckoutFragment: CoinsCheckoutFragment? = null

    var loadingDialog: LoadingDialog? = null

    val showCoinsEntry: () -> Unit = { updateCoinsEntry(true) }
    val hideCoinsEntry: () -> Unit = { updateCoinsEntry(false) }
    /** The mystery view's try-unlock: the gift unlock through its reward ad. */
    val loadAdAction: () -> Unit = {
        NetworkGatedGiftAction(this)(Unit)
    }
    /** Set by UnlockWallpaper when an unlock goes through the reward path. */
    var isUnlockRequested = false
    /**
     * Created at most once, in onResume, when the bottom banner is not ready. The null check keeps
     * repeated resumes from registering duplicates, and onDestroy removes it.
     */
    private var adListener: AdEventTracker? = null

    /**
     * Reads the intent extras and the cached wallpaper before any view model work, then tries the
     * enter interstitial that matches how the screen was opened.
     */
    override fun initViews() {
        AppSetupHelper.makeStatusBarTransparent(this)
        intent?.let {
            source = it.getStringExtra("source") ?: "w_detail"
            wallpaperKey = it.getStringExtra("wallpaper_key") ?: ""
            hasWallpaperBlocked = it.getBooleanExtra("has_wallpaper_blocked", false)
            hasPushWallpaper = it.getBooleanExtra("has_push_wallpaper", false)
        }
        // The entry is only read here; initData removes it after handing it to the view model.
        val cacheData = MemoryCache.getAny<Wallpaper>("wallpaper_details", false)
        wallpaper = cacheData
        if (hasPushWallpaper) {
            PushEnterInterstitial.tryShow(this, false)
        } else {
            DetailEnterInterstitial.tryShow(this, false)
        }
    }

    override fun inflateBinding(): ActivityWallpaperDetailBinding =
        ActivityWallpaperDetailBinding.inflate(layoutInflater)

    /**
     * Seeds the view model, then registers every click listener, LiveData observer and fragment
     * result listener. All of them are bound to this activity's lifecycle.
     */
    override fun initData() {
        wallpaperViewModel.sourceScreen = source
        intent?.let {
            wallpaperViewModel.sourceName = it.getStringExtra("source_name") ?: ""
            wallpaperViewModel.sourceKey = it.getStringExtra("source_key") ?: ""
        }
        // A cached wallpaper wins over a fetch. With no cache and an empty key, nothing is loaded.
        wallpaper?.let {
            wallpaperViewModel.updateWallpaper(it)
        } ?: run {
            if (wallpaperKey.isNotEmpty()) {
                wallpaperViewModel.fetchWallpaper(wallpaperKey)
            }
        }
        // Seeds the block state from the intent. onConfirmed decides between unblock and the
        // confirm dialog from this value.
        wallpaperViewModel.isBlocked = hasWallpaperBlocked
        // Removed after use, so a later detail screen opened without a fresh entry does not pick
        // up this wallpaper.
        MemoryCache.cache.remove("wallpaper_details")
        val listener = RewardListener()
        // RewardListener below reacts to the gift unlock ad. It is added once for each run of
        // initData.
        AdManager.addAdListener("gift_wallpaper_unlock", listener)
        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // An empty listener makes the control background consume taps, so they do not fall through
        // to the views under it.
        viewBinding.bgDetailControl.setOnClickListener { }
        viewBinding.statusPage.retryListener = {
            if (wallpaperKey.isNotEmpty()) {
                wallpaperViewModel.fetchWallpaper(wallpaperKey)
            }
        }
        viewBinding.ivSubscribe.setOnClickListener {
            openNextStep(source, "w_detail")
        }
        viewBinding.ivLikeWallpaper.setOnClickListener {
            // 0 marks the tap as from this screen: handleLike logs it under "w_detail" instead of
            // "coin_not_enough_dialog".
            handleLike(0)
        }
        viewBinding.llFunction.setOnClickListener {
            onSetWallpaper(false)
        }
        viewBinding.ivPreview.setOnClickListener {
            onSetWallpaper(true)
        }
        viewBinding.llPuzzleUnlock.setOnClickListener {
            // Mode 0 is the first play from the unlock button, and mode 1 the replay of an already
            // verified puzzle. Both are logged with reason "button".
            openPuzzle(0, false)
        }
        viewBinding.puzzleRePlayer.setOnClickListener {
            openPuzzle(1, false)
        }
        viewBinding.ivInformation.setOnClickListener {
            val current = wallpaperViewModel.wallpaper.value
            val author = current?.author
            // The sheet needs both the key and the author, so without an author the tap does
            // nothing.
            if (current != null && author != null) {
                InformationDialogFragment.newInstance(source, 0, current.key, author, wallpaperViewModel.isBlocked)
                    .showSafely(supportFragmentManager, tag)
            }
        }
        viewBinding.tvWallpaperAuthor.setOnClickListener {
            openDesigner("w_detail")
        }
        // While loading, the status page shows its loading bar and the function group is hidden.
        wallpaperViewModel.isLoading.observe(this) {
            viewBinding.statusPage.loadingVisible = it
            // Passes the inverse of the loading flag. The function group comes back, and the
            // bottom actions are recomputed, when loading ends.
            updateFunctionGroup(!it)
        }
        // A failed load shows the status page's error, whose retry fetches again.
        wallpaperViewModel.isNotFound.observe(this, app.clicklisteners.ObserverDispatcher(this, 10))
        // The preview fragments read the wallpaper from DetailViewModel, the like from the liked
        // view model.
        wallpaperViewModel.wallpaper.observe(this, DispatchingObserver2(this, 8))
        // The balance is captured once here, so the report carries the balance at screen start,
        // not at like time.
        likedViewModel.reportInfo = WallpaperLikedReport(source, "detail", CoinManager.getCurrentBalance())
        val likedVm = likedViewModel
        // The reward ad's click refreshes the buttons, since the like state may have changed; a
        // failure only shows the toast.
        val onRewardShown: () -> Unit = { updateActionButtons() }
        val onRewardFailed: () -> Unit = { showToast(R.string.liked_filed) }
        AdManager.addAdListener("wallpaper_like_reward", likedVm.LikeResultListener())
        likedVm.onAdClicked = onRewardShown
        likedVm.onAdFailed = onRewardFailed
        // A granted reward toggles the like; none only tells the user.
        likedVm.onResult = LikeToggleListener(this)
        // A null value hides the entry, because updateCoinsEntry treats null as false.
        wallpaperViewModel.coinsDialog.observe(this) { updateCoinsEntry(it) }
        CoinManager.balance.observe(this) {
            // The coin balance decides whether coin unlocking is shown, so every balance change
            // redraws the buttons.
            updateActionButtons()
        }
        // The coins entry shown over the unlock sheets carries the balance.
        CoinManager.balance.observe(this, app.wallpaper.util.ObserverDispatcher(this, 9))
        // The event's Boolean becomes isAuto, so a view-model-triggered puzzle is logged with
        // reason "wallpaper" and a button tap with "button".
        wallpaperViewModel.puzzle.observe(this, EventObserver<Boolean> { openPuzzle(0, it) })
        wallpaperViewModel.unlocked.observe(this, EventObserver(ActivityBooleanCallback(this)))
        wallpaperViewModel.bundle.observe(this, EventObserver(UnlockWallpaper(this)))
        wallpaperViewModel.coinsCheckout.observe(this, EventObserver(ShowCoinsCheckoutDialog(this)))
        wallpaperViewModel.coinsNotEnough.observe(this, EventObserver(ShowCoinsNotEnoughDialog(this)))
        wallpaperViewModel.unified.observe(this, EventObserver(UnlockSuccessHandler(this)))
        detailViewModel.shareEvent.observe(this, EventObserver<Int> {
            viewBinding.ivLikeWallpaper.updateLikeState(it)
        })
        // Blocking or unblocking shows its toast and saves the state; a block then closes the
        // screen with the result set, so the caller gets the blocked flags.
        wallpaperViewModel.loginPrompt.observe(this, EventObserver<Boolean> {
            BlockStateToastHandler(this)(it)
            if (it) {
                setResultIntent(null)
                finish()
            }
        })
        wallpaperViewModel.toast.observe(this, EventObserver(ShowTextHandler(this)))
        detailViewModel.refreshEvent.observe(this, EventObserver<Unit> { updateActionButtons() })
        detailViewModel.adLoadEvent.observe(this, EventObserver<Unit> { loadAdAction() })
        supportFragmentManager.setFragmentResultListener("coins_not_enough_request", this, ResultDispatcher(this, 14))
        // The checkout sheet sends 1 when its coins entry was taken to get more coins: the unlock is tried again.
        supportFragmentManager.setFragmentResultListener("coin_check_requestCode", this) { _, bundle ->
            if (bundle.getInt("coin_check_resultCode") == 1) wallpaperViewModel.onUnlockClick(applicationContext, true)
        }
        supportFragmentManager.setFragmentResultListener("set_as_request", this) { _, bundle ->
            wallpaperViewModel.needsRefresh = true
            val current = wallpaperViewModel.wallpaper.value ?: return@setFragmentResultListener
            when (bundle.getString("subsequent_page")) {
                "show_set_wallpaper_success" -> {
                    // The args go through MemoryCache before the launch, because the intent
                    // carries only the page type.
                    MemoryCache.put("wallpaper_args", WallpaperArgs(source, current))
                    refreshLauncher.launchSafely(Intent(this, SetWpSuccessActivity::class.java).putExtra("set_success_page", "wallpaper"))
                }
                "show_set_rate_dialog" -> RateUsFragment.newInstance(3, WallpaperArgs("unlock", current)).showSafely(supportFragmentManager, tag)
            }
        }
        // The rate dialog of a set closes into the success page, which follows up its choice (rate_follow_type).
        supportFragmentManager.setFragmentResultListener("rate_as_request", this) { _, bundle ->
            updateActionButtons()
            val current = wallpaperViewModel.wallpaper.value
            if (current != null && bundle.getString("rate_as_result") == "rate_set_wallpaper_success") {
                MemoryCache.put("wallpaper_args", WallpaperArgs(source, current))
                // A missing follow type is stored as an empty string, never as null.
                MemoryCache.put("rate_follow_type", bundle.getString("rate_follow_type").orEmpty())
                refreshLauncher.launchSafely(Intent(this, SetWpSuccessActivity::class.java).putExtra("set_success_page", "wallpaper"))
            }
        }
    }

    /**
     * VIP users, or a wallpaper already liked (likedState 1), toggle the like directly. Everyone
     * else has to go through the reward ad. It is shown if ready and otherwise loaded, and
     * waitingForClose or waitingForLoad records which of the two started. The click is reported in every
     * path, including after a failure toast.
     */
    fun handleLike(from: Int) {
        // Reads the like view model's copy of the wallpaper, not wallpaperViewModel's; without one
        // the tap is not even logged.
        val wallpaper = likedViewModel.wallpaperLiveData.value ?: return
        if (AppSetupHelper.isVip() || wallpaper.state.likedState == 1) {
            likedViewModel.changeWallpaperLikeState { newState ->
                runIfNotFinishing {
                    viewBinding.ivLikeWallpaper.updateLikeState(newState)
                }
                detailViewModel.mutableShare.value = SingleEvent(newState)
            }
        } else {
            if (WallpaperLikeReward.isReady()) {
                // tryShow returning false means the ready ad could not be shown, so the user gets
                // the failure toast and no flag is set.
                if (!WallpaperLikeReward.tryShow(this, true)) {
                    showToast(R.string.liked_filed)
                } else {
                    likedViewModel.adWaitFlags.waitingForClose = true
                }
            } else {
                // The ad is not ready yet. When show accepts the request, waitingForLoad records
                // that the like should follow the load.
                if (!WallpaperLikeReward.show(this)) {
                    showToast(R.string.liked_filed)
                } else {
                    likedViewModel.adWaitFlags.waitingForLoad = true
                }
            }
        }
        // Example: handleLike(1) logs "liked_click" under "coin_not_enough_dialog", and any other
        // value logs it under "w_detail".
        val sourceName = if (from == 1) "coin_not_enough_dialog" else "w_detail"
        val src = source
        val appState = CoinManager.getCurrentBalance()
        // With null, addWallpaperParams returns its own bundle, and that bundle is the one that
        // gets logged.
        val params = ViewUtils.addWallpaperParams(wallpaper, src, null)
        ViewUtils.zipTotal(appState, params, 2)
        AnalyticsTracker.logEvent(sourceName, "liked_click", params)
    }

    /**
     * A wallpaper still waiting for its mystery unlock hides the function group, subscribe and
     * value layout. Otherwise the like icon follows likedState and the "wd_like_button" flag, and
     * the value layout appears only when coin unlocking applies. The bottom actions are refreshed
     * in both cases.
     */
    fun updateActionButtons() {
        val wallpaper = wallpaperViewModel.wallpaper.value ?: return
        if (wallpaper.hasMysteryAndUnlock) {
            viewBinding.functionGroup.isGone = true
            viewBinding.ivSubscribe.isGone = true
            viewBinding.valueLayout.isGone = true
        } else {
            viewBinding.functionGroup.show()
            updateSubscribeVisibility()
            viewBinding.ivLikeWallpaper.let {
                it.updateLikeState(wallpaper.state.likedState)
                it.isVisible = o_2.remoteFlag("wd_like_button")
            }
            val isCoinUnlockable = wallpaperViewModel.isCoinUnlockable()
            viewBinding.valueLayout.isVisible = isCoinUnlockable
        }
        updateBottomActions()
    }

    /**
     * The double negation reduces to: visible only when "detail_vip_button" is "1", the user is
     * not VIP and no mystery unlock is pending. Example: "1", a non-VIP user and a plain wallpaper
     * give !(false || false || false), which is true.
     */
    fun updateSubscribeVisibility() {
        val isVipDetailKey =
            RemoteConfigLoader.getString("detail_vip_button") == "1"
        viewBinding.ivSubscribe.isVisible =
            !(!isVipDetailKey || AppSetupHelper.isVip() || wallpaperViewModel.isMysteryUnlock())
    }

    /**
     * Chooses the bottom buttons from the lock state. Locked and puzzle-unlockable shows only the
     * puzzle button. Locked, coin-unlockable with a verified puzzle shows the puzzle and function
     * buttons. Any other locked wallpaper shows the function button alone. Unlocked shows "set
     * wallpaper" plus the replay button when its puzzle is verified.
     */
    fun updateBottomActions() {
        val isLocked = wallpaperViewModel.isLocked()
        if (isLocked) {
            viewBinding.tvFunction.text = getString(R.string.unlock)
            // The download icon shows only while locked and is hidden again in the unlocked
            // branch.
            viewBinding.ivDownload.show()
            if (wallpaperViewModel.isPuzzleUnlockable()) {
                viewBinding.puzzleRePlayer.isGone = true
                viewBinding.llFunction.isGone = true
                viewBinding.llPuzzleUnlock.show()
            } else {
                val current = wallpaperViewModel.wallpaper.value
                val isCoinUnlockable = current != null && current.unlockByCoin &&
                    current.lock.puzzle?.isVerifyOk() == true
                if (isCoinUnlockable) {
                    viewBinding.puzzleRePlayer.isGone = true
                    viewBinding.llPuzzleUnlock.show()
                    viewBinding.llFunction.show()
                } else {
                    viewBinding.puzzleRePlayer.isGone = true
                    viewBinding.llPuzzleUnlock.isGone = true
                    viewBinding.llFunction.show()
                }
            }
        } else {
            viewBinding.llFunction.show()
            viewBinding.llPuzzleUnlock.isGone = true
            viewBinding.ivDownload.isGone = true
            viewBinding.tvFunction.text =
                getString(R.string.set_wallpaper_text)
            if (wallpaperViewModel.wallpaper.value?.lock?.puzzle?.isVerifyOk() == true) {
                viewBinding.llPuzzleUnlock.isGone = true
                viewBinding.puzzleRePlayer.show()
            } else {
                viewBinding.puzzleRePlayer.isGone = true
            }
        }
    }

    /**
     * Clearing isFetching makes the later gift-ad callbacks (onAdFailed, onAdClosed) skip their
     * mystery branch, so one failure produces one toast.
     */
    fun onMysteryUnlockFailed() {
        detailViewModel.postLike(256)
        showToast(R.string.mystery_unlock_filed)
        wallpaperViewModel.isFetching = false
    }

    /**
     * isSelect true means the tap came from the preview and is reported as "wallpaper". false
     * means the button and is reported as "button". An unlocked wallpaper opens the set-as sheet.
     */
    fun onSetWallpaper(isSelect: Boolean) {
        // No wallpaper, no action: neither the unlock nor the set-as sheet opens.
        val wallpaper = wallpaperViewModel.wallpaper.value ?: return
        // A locked wallpaper goes to its unlock first: the gift ad for a mystery one, else the
        // coin or puzzle unlock.
        if (wallpaperViewModel.isLocked()) {
            if (wallpaperViewModel.isMysteryUnlock()) loadAdAction() else wallpaperViewModel.onUnlockClick(this, isSelect)
            return
        }
        run {
            // activeNetworkInfo is read inside try, and any exception is treated like no network:
            // the user gets the network toast.
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info: NetworkInfo? = try {
                manager.activeNetworkInfo
            } catch (e: Exception) {
                null
            }
            if (info == null || !info.isConnected) {
                showToast(R.string.network_error)
            } else {
                wallpaperViewModel.wallpaper.value?.let {
                    val wallpaperSourceArgs = WallpaperSourceArgs(
                        source,
                        it,
                        wallpaperViewModel.sourceName,
                        wallpaperViewModel.sourceKey
                    )
                    SetAsFragment.newInstance(wallpaperSourceArgs).showSafely(supportFragmentManager, tag)
                    // Logged only after the sheet is asked to show, with the source of the tap as
                    // "wallpaper" or "button".
                    AnalyticsEvents.logSetAsClick(
                        wallpaperViewModel.copyExtras(),
                        if (isSelect) "wallpaper" else "button"
                    )
                }
            }
        }
    }

    fun openDesigner(from: String) {
        // Silently does nothing without a loaded wallpaper or an author key.
        val wallpaper = wallpaperViewModel.wallpaper.value ?: return
        val designerKey = wallpaper.author?.key ?: return
        val intent = with(designerKey) {
            // A blank key opens nothing; only debug builds log why.
            if (isBlank()) {
                if (DebugFlags.isDebug) {
                    Log.e("LogUtil", "DesignerActivity cannot be opened as $this is empty")
                }
                null
            } else {
                Intent(this@WallpaperDetailActivity, DesignerActivity::class.java).apply {
                    putExtra("source", from)
                    putExtra("keyTo", designerKey)
                }
            }
        } ?: return
        // Launched through profileLauncher, so a RESULT_OK from the designer page marks the data
        // for refresh.
        profileLauncher.launchSafely(intent)
    }

    fun openPuzzle(from: Int, isAuto: Boolean) {
        val wallpaper = wallpaperViewModel.wallpaper.value ?: return
        val pkg = source
        val intent = Intent(this, PuzzleActivity::class.java)
        // The puzzle input goes through MemoryCache under fixed keys, written before the launch so
        // they are in place when the puzzle screen starts.
        MemoryCache.put("source", pkg)
        MemoryCache.put("wallpaper", wallpaper)
        MemoryCache.put("puzzle_play_mode", from)
        // The result comes back to unlockLauncher, where RESULT_OK unlocks and queues the unlock
        // step for onResume.
        unlockLauncher.launchSafely(
            intent
        )
        val payload = if (!isAuto) "button" else "wallpaper"
        val params = o_2.bundle("reason" to payload)
        ViewUtils.addWallpaperParams(wallpaper, source, params)
        AnalyticsTracker.logEvent("w_detail", "puzzle_unlock_click", params)
    }

    fun openNextStep(fromTo: String, oid: String) {
        // Needs a loaded wallpaper; only oid reaches SubscribeActivity.
        wallpaperViewModel.wallpaper.value ?: return
        SubscribeActivity.start(this, oid)
    }

    fun setResultIntent(intent: Intent?) {
        // Extras from the given intent are copied first. The three flags are written after them,
        // so they override any copies of the same keys. The result is always RESULT_OK.
        val result = Intent()
        if (intent != null) {
            result.putExtras(intent)
        }
        result.putExtra("refresh_data", wallpaperViewModel.needsRefresh)
        result.putExtra("blocked_resource", wallpaperViewModel.isBlocked)
        result.putExtra("blocked_changed", wallpaperViewModel.isBlockedChanged)
        setResult(Activity.RESULT_OK, result)
    }

    /**
     * true shows the function group and recomputes the subscribe and bottom buttons. false hides
     * them all. The value layout needs both true and a coin-unlockable wallpaper.
     */
    fun updateFunctionGroup(loading: Boolean) {
        viewBinding.functionGroup.isVisible = loading
        viewBinding.valueLayout.isVisible = loading && wallpaperViewModel.isCoinUnlockable()
        if (loading) {
            updateSubscribeVisibility()
            updateBottomActions()
        } else {
            viewBinding.ivSubscribe.hide()
            viewBinding.llFunction.hide()
            viewBinding.llPuzzleUnlock.hide()
            viewBinding.puzzleRePlayer.hide()
        }
    }

    fun updateCoinsEntry(show: Boolean?) {
        // null counts as hidden.
        val isEntryVisible = show ?: false
        viewBinding.ivLuckyAction.isVisible = isEntryVisible
        viewBinding.coinsEntryLayout.isVisible = isEntryVisible
        viewBinding.dialogDimLayer.isVisible = isEntryVisible
        if (isEntryVisible) {
            viewBinding.ivSubscribe.hide()
        } else {
            // On hide, subscribe visibility is recomputed from config and VIP state rather than
            // restored to what it was.
            updateSubscribeVisibility()
        }
    }

    fun showReportDialog() {
        val wallpaper = wallpaperViewModel.wallpaper.value ?: return
        // Reached from the block sheet's Report button; it logs both the block-sheet click and the
        // report sheet's show.
        val payload = ReportDialogFragment.newInstance(source, 0, wallpaper.key)
        payload.showSafely(supportFragmentManager, tag)
        AnalyticsEvents.logBlockPopReportClick(wallpaperViewModel.copyExtras(), CoinManager.getCurrentBalance())
        AnalyticsTracker.logEvent("report_pop", "show", wallpaperViewModel.copyExtras())
    }

    /** The information sheet's block item: unblocks at once, or asks before blocking. */
    override fun onConfirmed() {
        val wallpaper = wallpaperViewModel.wallpaper.value ?: return
        if (wallpaperViewModel.isBlocked) {
            val id = wallpaper.key
            // Unblocking needs no confirmation. Blocking waits for the sheet, whose onCancel
            // blocks and whose onConfirm opens the report.
            wallpaperViewModel.unblockWallpaper(id)
            AnalyticsEvents.logWallpaperUnblockClick(wallpaper, source)
        } else {
            val payload = BlockConfirmDialogFragment.newInstance(1)
            payload.showSafely(supportFragmentManager, tag)
            AnalyticsEvents.logWallpaperBlockClick(wallpaper, source)
        }
    }

    override fun finish() {
        // Each path that calls finish, including the block close above, tries the matching exit
        // interstitial right after finishing starts.
        super.finish()
        if (hasPushWallpaper) {
            PushExitInterstitial.tryShow(this, false)
        } else {
            DetailExitInterstitial.tryShow(this, false)
        }
    }

    override fun onInformationShown() {
        val wallpaper = wallpaperViewModel.wallpaper.value ?: return
        AnalyticsEvents.logWallpaperReportClick(wallpaper, source)
    }

    override fun onBackPressed() {
        // Set before super, so the result is in place by the time back handling finishes the
        // screen.
        setResultIntent(null)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Detaches the gift unlock ad registered in initData
        AdManager.adapters.firstOrNull { it.oid == "gift_wallpaper_unlock" }?.load()
        // A mystery unlock still pending gets the same reset as a failure, without the toast.
        if (wallpaperViewModel.isMysteryUnlock()) {
            detailViewModel.postLike(256)
            wallpaperViewModel.isFetching = false
        }
        // Unregisters the banner listener, which holds this activity and its ad layout.
        adListener?.let { DetailBottomNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Offline, the screen only shows a toast and skips all ad work. The button refresh and a
        // pending unlock below still run.
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info: NetworkInfo? = try {
            manager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (info == null || !info.isConnected) {
            showToast(R.string.network_error)
        } else {
            val adLayout = viewBinding.adLayout
            // Shows the bottom ad container only once it holds an ad
            val onAdResult: () -> Unit = { adLayout.isVisible = adLayout.childCount > 0 }
            // VIP users get no banner request; the container is only shown or hidden by what it
            // already holds.
            if (AppSetupHelper.isVip()) {
                runIfNotFinishing(onAdResult)
            } else {
                disposables.add(adLayout)
                if (adLayout.childCount > 0) {
                    runIfNotFinishing(onAdResult)
                } else if (DetailBottomNativeBanner.isReady()) {
                    DetailBottomNativeBanner.show(lifecycle, adLayout)
                    runIfNotFinishing(onAdResult)
                } else {
                    // When the banner is not ready, it is placed once its ad is ready. That
                    // happens through this listener's onAdClosed callback, which then sets the
                    // container's visibility.
                    if (adListener == null) adListener = object : AdEventTracker() {
                        override fun onAdClosed(oid: String) {
                            DetailBottomNativeBanner.show(lifecycle, adLayout)
                            runIfNotFinishing(onAdResult)
                        }
                    }.also { DetailBottomNativeBanner.addListener(it) }
                    // If the request is not accepted, visibility is settled at once, so an empty
                    // container stays hidden.
                    if (!DetailBottomNativeBanner.show(this)) {
                        runIfNotFinishing(onAdResult)
                    }
                }
            }
            // The placements used later on this screen are requested here, each on its own. The
            // push ones are requested only for a screen opened from a push.
            DetailExitInterstitial.show(this)
            UnlockCoinCheckoutNative.show(this)
            UnlockCoinNotEnoughNative.show(this)
            SetAsNativePlacement.show(this)
            GiftWallpaperUnlock.show(this)
            if (hasPushWallpaper) {
                PushEnterInterstitial.show(this)
                PushExitInterstitial.show(this)
            }
            // Makes sure the like view model exists before its reward ad loads
            likedViewModel
            WallpaperLikeReward.show(this)
            SetSuccessEnterPlacement.show(this)
        }
        // Skipped only while loading is known to be true; null counts as not loading.
        val functionHidden = wallpaperViewModel.isLoading.value
        if (functionHidden == null || !functionHidden) {
            updateSubscribeVisibility()
            updateBottomActions()
        }
        if (needsUnlock) {
            needsUnlock = false
            // Runs on the resume that follows a puzzle RESULT_OK, when the screen is back in
            // front.
            wallpaperViewModel.onUnlockClick(applicationContext, true)
        }
    }

    /** The block sheet's Block button (its cancel callback, as on the designer page). */
    override fun onCancel() {
        val wallpaper = wallpaperViewModel.wallpaper.value ?: return
        val id = wallpaper.key
        // Blocking goes through the view model by key; the loginPrompt observer in initData then
        // closes the screen.
        wallpaperViewModel.blockWallpaper(id)
        AnalyticsEvents.logBlockPopBlockClick(wallpaperViewModel.copyExtras(), CoinManager.getCurrentBalance())
    }

    /** The block sheet's Report button (its confirm callback). */
    override fun onConfirm() = showReportDialog()

    override fun onShown() {
        AnalyticsEvents.logBlockPopShow(wallpaperViewModel.copyExtras(), CoinManager.getCurrentBalance())
    }

    /** The information sheet's author: opens the designer's page. */
    override fun onCoinRequested() {
        openDesigner("detail_pop")
    }

    override fun onReportClick() {
        AnalyticsEvents.logReportPopClick(wallpaperViewModel.copyExtras())
    }

    /** A gift unlock went through: the preview leaves its mystery state. */
    fun onGiftUnlocked() {
        // Marks the preview and sends the unlock event, in that order.
        detailViewModel.postLike(272)
        detailViewModel._unlock.value = SingleEvent(Unit)
    }

    /**
     * Registered for "gift_wallpaper_unlock" in initData. Each handler reads wallpaperViewModel's
     * isFetching, which is true while a gift unlock waits on this ad.
     */
    inner class RewardListener : RewardAdListener() {
        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            // Acts only while a mystery unlock is still being fetched, so a failure reported after
            // a click or close does not toast again.
            if (wallpaperViewModel.isMysteryUnlock() && wallpaperViewModel.isFetching) {
                onMysteryUnlockFailed()
            }
        }

        override fun onAdClicked(oid: String, adId: AdUnit) {
            super.onAdClicked(oid, adId)
            // A click ends the waiting state, so a later failure or close for this ad does nothing
            // more.
            wallpaperViewModel.isFetching = false
        }

        /**
         * Closing with a reward completes the gift unlock (UnlockClickHandler). Closing without one
         * takes the same path as a failed unlock, including its toast.
         */
        override fun onAdStarted(oid: String) {
            // rewardGranted comes from RewardAdListener. The check runs only while the screen is
            // alive, so a late callback cannot touch a finishing activity.
            runIfNotFinishing {
                if (rewardGranted) {
                    UnlockClickHandler(this@WallpaperDetailActivity)(Unit)
                } else {
                    onMysteryUnlockFailed()
                }
            }
        }

        override fun onAdClosed(oid: String) {
            runIfNotFinishing {
                // Closing while still fetching calls show on GiftWallpaperUnlock again and then
                // ends the waiting state.
                if (wallpaperViewModel.isMysteryUnlock() && wallpaperViewModel.isFetching) {
                    GiftWallpaperUnlock.show(this@WallpaperDetailActivity)
                    wallpaperViewModel.isFetching = false
                }
            }
        }
    }
}
