/*
 * Shows the coins center: a RecyclerView of task items from CoinsCenterViewModel, with reward,
 * check-in and ad dialogs started by view model events. initViews binds the view model and adapter
 * and logs a show event. initData pairs each view model stream with an action object, registers
 * fragment result listeners, and hooks a rewarded-ad listener whose callbacks report back to this
 * activity. onResume closes the screen when the remove-ads flag is set; otherwise it refreshes
 * status and shows reward prompts. nativeAdListener can insert one cached native ad into the task
 * list, with at most one attempt per activity instance.
 */
package com.tallatro.wallpaper.ui.coins

import coin.task.ui.CoinsCenterAdapter
import app.ads3.AdEventTracker
import app.ads2.AdManager
import app.telemetry.AnalyticsTracker
import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.click.BindingActivity
import app.binding.ToolbarRecyclerBinding
import app.memory.MemoryCache
import ads.AdCoinsReward
import ads.DailyCoinsReward
import ads.MoreAdCoinsReward
import app.coins.AdMobNativeAdItem
import app.coins.CoinBalanceResultHandler
import app.coins.CoinsItem
import app.coins.CoinsCenterViewModel
import app.coins.HeaderItem
import app.coins.LaunchLuckyAction
import app.coins.LaunchRewardAction
import app.coins.LaunchSurveyAction
import app.coins.NativeAdItem
import app.coins.ObserveBalanceAction
import app.coins.OfferWallAction
import app.coins.OpenSubscribeAction
import app.coins.RefreshCoinsAction
import app.coins.RetryOnNetworkError
import app.coins.ShowCoinReportAction
import app.coins.ShowGetMoreCoinsDialog
import app.coins.ShowNetworkErrorHandler
import app.coins.ShowReportDialogAction
import app.coins.TaskSection
import app.coins.TitleItem
import app.coins.UpdateCountersAction
import app.coins.WatchVideoDialog
import com.chartboost.sdk.impl.v3_2
import com.facebook.appevents.o_2
import com.facebook.login.u_2
import com.google.android.gms.ads.nativead.NativeAd
import app.dorvolin.DoubleRewardCoinFragment
import app.dorvolin.RewardAdViewModel
import app.analytics.AnalyticsEvents
import app.dispatch.ViewUtils
import app.dispatch.CallbackDispatcher
import app.common.putSource
import app.analytics.showSafely
import flags.FeatureFlags
import app.coins.checkDialogsShowConditions
import app.coins.refreshCoinBalance
import app.core.AppSetupHelper
import kotlinx.coroutines.launch
import nativead.AdView
import ui.viewmodel.EventObserver
import app.main.RedDotCalculate
import app.dispatch2.ResultDispatcher
import app.dialogs.CoinRewardViewModel

/**
 * Implements WatchVideoListener so that a watch-video request from that dialog reaches
 * onWatchVideoRequested.
 */
class CoinsCenterActivity : BindingActivity<ToolbarRecyclerBinding>(), WatchVideoDialog.WatchVideoListener {

    /**
     * Stays null until initViews runs, so refreshRewardItem does nothing before then.
     */
    private var coinsAdapter: CoinsCenterAdapter? = null

    /**
     * Created through the factory supplied by o_2 rather than the default one that the other two
     * view models use.
     */
    val coinsViewModel: CoinsCenterViewModel by viewModels { o_2.viewModelFactory(this) }
    val rewardViewModel: RewardAdViewModel by viewModels()
    val taskViewModel: CoinRewardViewModel by viewModels()

    /**
     * Holds the most recent dialog built by showRewardDialog; each call replaces it.
     */
    var rewardDialog: DoubleRewardCoinFragment? = null
    /**
     * Once set by nativeAdListener it is never cleared here, so later ad-close callbacks return
     * straight away.
     */
    private var isAdInserting = false

    /**
     * Placement source read in initViews, then passed to the view model and to every reward
     * dialog's arguments.
     */
    var source = ""

    override fun inflateBinding(): ToolbarRecyclerBinding =
        ToolbarRecyclerBinding.inflate(layoutInflater, null, false)

    override fun initViews() {
        AppSetupHelper.makeStatusBarTransparent(this)
        // Falls back to the given default when the cache has no "source" entry.
        source = MemoryCache.getString("source", "")
        val extraBundle = MemoryCache.getAny<Bundle>("extraBundle", true)

        binding.viewModel = coinsViewModel
        binding.lifecycleOwner = this

        coinsViewModel.placementId = source
        coinsViewModel.reportExtras = extraBundle

        coinsAdapter = CoinsCenterAdapter(this, coinsViewModel)
        binding.recyclerView.adapter = coinsAdapter
        // With no item animator, notifyItemChanged and list replacements redraw rows without
        // change animations.
        binding.recyclerView.itemAnimator = null
        // Uses NO_POSITION (0) as the balance when coinBalance has no value yet.
        val p = ViewUtils.zipTotal(
            coinsViewModel.coinBalance.value ?: NO_POSITION,
            coinsViewModel.reportExtras,
            2
        )
        // Adds the source to the bundle returned by zipTotal before it is logged with the show
        // event.
        p.putString("source", coinsViewModel.placementId)
        AnalyticsTracker.logEvent("coin_center", "show", p)
    }

    fun refreshRewardItem() {
        coinsAdapter?.let { adapter ->
            val position = adapter.currentList.indexOfFirst { item ->
                item is HeaderItem
            }
            // indexOfFirst returns -1 when the list holds no HeaderItem, and -1 is below
            // NO_POSITION (0), so the method returns without notifying. A header at index 0 passes
            // and gets rebound.
            if (position < NO_POSITION) {
                return
            }
            adapter.notifyItemChanged(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(coinsViewModel) {
            // Runs in viewModelScope, so this check is tied to the view model's lifetime rather
            // than to this activity.
            viewModelScope.launch { checkDialogsShowConditions(this@with) }
        }
    }

    override fun onDestroy() {
        // Before the activity is destroyed, asks the first ad adapter whose oid is
        // "coins_center_native" to load, if there is one.
        AdManager.adapters.firstOrNull { it.oid == "coins_center_native" }?.load()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Once ads are removed, the screen closes on every resume and none of the refresh or
        // reward prompts below run.
        if (AppSetupHelper.getRemoveAdsFlag()) {
            finish()
            return
        }
        with(coinsViewModel) {
            viewModelScope.launch { repository.refreshJalroNixStatus() }
            refreshDailyRewardEnabled()
        }
        with(coinsViewModel) {
            AdCoinsReward.show(this@CoinsCenterActivity)
            MoreAdCoinsReward.show(this@CoinsCenterActivity)
            // A missing check-in time becomes 0L, which DateUtils.isToday never reports as today,
            // so the daily reward prompt is shown. A time stamped earlier today suppresses it.
            val lastCheckedIn = lastDailyCheckInTime.value ?: 0L
            if (!DateUtils.isToday(lastCheckedIn)) {
                DailyCoinsReward.show(this@CoinsCenterActivity)
            }
            // Set on every resume that gets this far, whichever reward prompts were shown.
            RedDotCalculate.checkInRedDotShown = true
        }
        if (FeatureFlags.enabled) {
            with(coinsViewModel) {
                // The balance refresh runs only when FeatureFlags.enabled is true.
                viewModelScope.launch { refreshCoinBalance() }
            }
        }
        // Rebinds the header row right away; the coroutines launched above are not awaited, so
        // their results arrive later.
        refreshRewardItem()
    }

    override fun initData() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        with(coinsViewModel) {
            // Every stream is observed with this activity as lifecycle owner, and each wraps an
            // action object built with a reference to this activity.
            toastReward.observe(
                this@CoinsCenterActivity,
                EventObserver(ShowGetMoreCoinsDialog(this@CoinsCenterActivity))
            )
            jalroNixDone.observe(
                this@CoinsCenterActivity,
                EventObserver(ShowReportDialogAction(this@CoinsCenterActivity))
            )
            adRewardAvailable.observe(
                this@CoinsCenterActivity,
                EventObserver(ObserveBalanceAction(this@CoinsCenterActivity))
            )
            showDialog.observe(
                this@CoinsCenterActivity,
                EventObserver(OpenSubscribeAction(this@CoinsCenterActivity))
            )
            adCoinsEvent.observe(
                this@CoinsCenterActivity,
                EventObserver(OfferWallAction(this@CoinsCenterActivity))
            )
            dailyCheckInEvent.observe(
                this@CoinsCenterActivity,
                EventObserver(LaunchRewardAction(this@CoinsCenterActivity))
            )
            moreAdEvent.observe(
                this@CoinsCenterActivity,
                EventObserver(LaunchSurveyAction(this@CoinsCenterActivity))
            )
            moreReportArgs.observe(
                this@CoinsCenterActivity,
                EventObserver(ShowCoinReportAction(this@CoinsCenterActivity))
            )
        }

        with(supportFragmentManager) {
            // Fragment results are matched by string key, so a fragment must use exactly these
            // keys for its result to reach the paired handler.
            setFragmentResultListener(
                "requestCode", this@CoinsCenterActivity,
                ResultDispatcher(this@CoinsCenterActivity, 13)
            )
            // Although it sits inside the FragmentManager block, this is a view model observer
            // like the ones above.
            coinsViewModel.noNetworkEvent.observe(
                this@CoinsCenterActivity,
                EventObserver(ShowNetworkErrorHandler(this@CoinsCenterActivity))
            )
            setFragmentResultListener(
                "new_user_reward_claimed", this@CoinsCenterActivity,
                v3_2(this@CoinsCenterActivity, 9)
            )
            setFragmentResultListener(
                "continuous_checked_in", this@CoinsCenterActivity,
                ResultDispatcher(this@CoinsCenterActivity, 11)
            )
            setFragmentResultListener(
                "double_reward_coin_request", this@CoinsCenterActivity,
                u_2(this@CoinsCenterActivity, 12)
            )
        }

        with(coinsViewModel) {
            moreCoinsEvent.observe(
                this@CoinsCenterActivity,
                EventObserver(LaunchLuckyAction(this@CoinsCenterActivity))
            )
            coinAnimation.observe(
                this@CoinsCenterActivity,
                EventObserver(UpdateCountersAction(this@CoinsCenterActivity))
            )
        }
        val viewModel = rewardViewModel
        val onErrorCallback = RetryOnNetworkError(this)
        val onClosedCallback = RefreshCoinsAction(this)
        val onResultCallback = CoinBalanceResultHandler(this)
        // The listener comes from the reward view model, so ad events registered under
        // "ad_coins_reward" report into that view model, which then calls the three callbacks set
        // below.
        val rewardAdListener = viewModel.RewardAdListener()
        AdManager.addAdListener("ad_coins_reward", rewardAdListener)
        viewModel.onErrorCallback = onErrorCallback
        viewModel.onClosedCallback = onClosedCallback
        viewModel.onResultCallback = onResultCallback
    }

    fun showRewardDialog(coin: Int, task: Int) {
        // The fixed values below set page mode 0 and mark that no bottom ad exists. The reward
        // amount and task type come from the caller.
        val args = DoubleRewardCoinFragment.emptyBundle
        args.putSource(source)
        args.putInt("reward_coin", coin)
        args.putInt("task_type", task)
        args.putInt("page_mode", 0)
        args.putBoolean("hasExistBottomAd", false)
        val fragment = DoubleRewardCoinFragment()
        fragment.arguments = args
        rewardDialog = fragment
        // Showing the dialog under TAG lets it be found in supportFragmentManager later.
        fragment.showSafely(supportFragmentManager, TAG)
    }

    override fun onWatchVideoRequested() {
        // Passes this activity to the view model so it can show the rewarded ad.
        coinsViewModel.tryShowRewardAd(this)
    }

    companion object {
        /**
         * Serves both as the fallback balance in initViews and as the lower bound for a valid
         * adapter position in refreshRewardItem.
         */
        const val NO_POSITION = 0
    }

    /**
     * Reacts to a closed ad by trying to put one cached native ad into the task list.
     */
    val nativeAdListener: AdEventTracker = object : AdEventTracker() {

        override fun onAdClosed(oid: String) {
            // Guards against a second insertion attempt; the flag is set before the list is
            // checked, so a failed attempt also blocks later ones.
            if (isAdInserting) {
                return
            }

            // Inserts only while the activity is at least STARTED, so closes that arrive in the
            // background leave the flag unset and can try again later.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                isAdInserting = true

                with(coinsViewModel) {
                    // With no task list yet, the callback returns with the flag already set.
                    val items = mutableTasks.value ?: return
                    var existNativeAd = false
                    var freeCoinIndex = -1

                    // A single pass records whether an AdMob native item is already present and
                    // where the insertion point is. For [HeaderItem, TitleItem, TaskSection],
                    // freeCoinIndex becomes 1.
                    items.forEachIndexed { index, item ->
                        when (item) {
                            is AdMobNativeAdItem -> {
                                existNativeAd = true
                            }

                            is TaskSection, is HeaderItem, is TitleItem -> {
                                // The ad goes right after the first task item
                                if (freeCoinIndex == -1) {
                                    freeCoinIndex = index + 1
                                }
                            }

                            else -> Unit
                        }
                    }
                    // Only an AdMobNativeAdItem counts as an existing ad here; a NativeAdItem
                    // already in the list does not stop insertion.
                    if (existNativeAd) return
                    if (freeCoinIndex != -1) {
                        val nativeAdAdapter =
                            AdManager.adapters.firstOrNull { it.oid == "coins_center_native" }
                        // The cached ad comes from the same "coins_center_native" adapter that
                        // onDestroy asks to load.
                        val cachedAd = nativeAdAdapter?.getFormat()
                        // A cached ad is used only if isFresh is true; otherwise
                        // nativeAdHolder is null and the else branch returns.
                        val nativeAdHolder =
                            if (cachedAd != null && cachedAd.isFresh) cachedAd.ad else null
                        // The type of the cached ad picks the list item: an AdMob NativeAd becomes
                        // AdMobNativeAdItem, and an AdView.NativeAdHolder becomes NativeAdItem.
                        val item: CoinsItem =
                            when (nativeAdHolder) {
                                is NativeAd -> {
                                    AdMobNativeAdItem(
                                        nativeAdHolder
                                    )
                                }

                                is AdView.NativeAdHolder -> {
                                    NativeAdItem(
                                        nativeAdHolder
                                    )
                                }

                                else -> {
                                    return
                                }
                            }
                        // Copies the list and assigns the copy, so observers get a new list object
                        // instead of a changed old one.
                        val list = ArrayList(items)
                        list.add(freeCoinIndex, item)
                        mutableTasks.value = list
                    }
                }
            }
        }
    }
}
