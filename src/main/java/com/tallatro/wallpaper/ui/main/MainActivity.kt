/*
 * Hosts the main screen's four bottom-navigation tabs and turns the view model's event streams
 * into dialogs, navigation and ad placements. initViews may show a splash interstitial once and
 * maps menu ids to tab indexes 0–3. initData selects tab 0 and registers the observers. selectTab
 * and showTabFragment share activeTab, hiding the other tab fragments and adding the target one on
 * its first use, all in one transaction. onResume attaches the bottom native banner unless ads are
 * removed, and onDestroy removes the forever-observer before clearing app-wide image, ad and
 * repository state.
 */
package com.tallatro.wallpaper.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.sync.LoginSyncObserver
import com.tallatro.wallpaper.data.sync.SyncManager
import com.tallatro.wallpaper.ui.main.home.HomeTab
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.launch
import app.ads2.AdManager
import ad.position.AdLoader2
import ads.AdCoinsReward
import ads.DailyCoinsReward
import ads.DetailEnterInterstitial
import ads.DetailExitInterstitial
import ads.GiftWallpaperUnlock
import ads.HomeBottomNativeBanner
import ads.MoreAdCoinsReward
import ads.MyHistoryInterstitial
import ads.PushExitInterstitial
import ads.SplashInterstitial
import app.telemetry.AnalyticsTracker
import app.telemetry.CrashCustomKeyInitializer
import app.click.BindingActivity
import app.memory.MemoryCache
import app.charge.ChargeListFragment
import app.jalronix.JalroNixFragment
import app.core.AppSetupHelper
import app.couple.list.CoupleListFragment
import app.binding.MainNavBinding as ActivityMainBinding
import injection.RepositoryHolder
import diy.releaseActivities
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent
import app.analytics.ActivityScopeUtils
import app.analytics.showSafely
import app.home.HomeFragment
import listener.DialogCloseResultListener
import login.LoginSyncState
import app.main.BannerActionHandler
import app.main.ConsumeLongClickListener
import app.main.MainTabSelectRunnable
import app.main.MainViewModel
import app.push.PushWallpaperDialog
import com.facebook.appevents.o_2
import ui.me.MeFragment
import navigation.openSource
import app.notification.SubscribeTopicCheck
import app.clicklisteners.LiveDataObserver
import privacy.dialog.PrivacyDialogFragment
import app.wallpaper.util.AppCoroutineScope
import app.dispatch.ViewUtils

class MainActivity : BindingActivity<ActivityMainBinding>() {

    companion object {
        /**
         * Tab indexes are 0 home, 1 charge, 2 couple and 3 me. The same mapping is written out in
         * initViews, showTabFragment and selectTab, so adding a tab means changing all three.
         */
        const val INITIAL_TAB_INDEX = 0
    }

    /**
     * Created on first access by the viewModels delegate and held in the activity's
     * ViewModelStore.
     */
    val viewModel: MainViewModel by viewModels { o_2.viewModelFactory(this) }

    /**
     * The four tab fragments are built once with the activity and reused. showTabFragment adds
     * each to fl_content the first time its tab is shown, and after that only hides or shows it.
     */
    private val primaryMoments = HomeFragment.newInstance()
    private val relationMoments = ChargeListFragment()
    private val futureMoments = CoupleListFragment()
    private val personalMoments = MeFragment()

    /**
     * showTabFragment compares against this to skip redundant transactions, and onNewIntent keeps
     * it when the incoming intent is null.
     */
    private var activeTab = INITIAL_TAB_INDEX
    /**
     * Starting at 0 puts the first back press far outside the two-second window, so that press
     * always shows the toast.
     */
    private var exitTapMoment = 0L
    private var isFirstEntry = true

    // Nothing is written to the saved state on purpose.
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun initViews() {
        intent?.let { activeIntent ->
            if (activeIntent.getBooleanExtra("show_inter", false)) {
                activeIntent.removeExtra("show_inter")
                val splashAd = SplashInterstitial
                if (splashAd.isReady()) {
                    splashAd.tryShow(this, false)
                }
            }
        }

        viewBinding.navigationView.apply {
            // Clearing the tint list lets the menu icons draw in their own colors instead of the
            // navigation view's tint.
            itemIconTintList = null
            // Returning true accepts the selection. An unknown item id makes the lambda return
            // false, so the navigation view keeps its current item and no fragment change happens.
            setOnItemSelectedListener { selectedItem ->
                val targetTab = when (selectedItem.itemId) {
                    R.id.navigation_home -> INITIAL_TAB_INDEX
                    R.id.navigation_charge -> 1
                    R.id.navigation_couple -> 2
                    R.id.navigation_me -> 3
                    else -> return@setOnItemSelectedListener false
                }

                // With forceReuse false, tapping the tab that is already active does nothing.
                showTabFragment(targetTab, false)
                true
            }
            // Each item's view is looked up by its menu item id and given
            // ConsumeLongClickListener.INSTANCE as its long-click listener.
            menu.forEach { item ->
                viewBinding.navigationView.findViewById<View>(item.itemId)
                    .setOnLongClickListener(ConsumeLongClickListener.INSTANCE)
            }
        }
    }

    override fun initData() {
        // forceReuse must be true here because activeTab already starts at 0. Without it,
        // showTabFragment(0, false) would return early and the home fragment would never be added.
        selectTab(INITIAL_TAB_INDEX, true)
        AppCoroutineScope.launch { CrashCustomKeyInitializer.initCrashCustomKey() }
        ActivityScopeUtils.execute(SubscribeTopicCheck)
        SyncManager.sync()
        viewModel.localNotificationTasks.observe(this, LiveDataObserver(this, 12))
        viewModel.notificationPermissionDialogs.observe(this, EventObserver<Unit> {
            val newDialog = PrivacyDialogFragment()
            newDialog.showSafely(supportFragmentManager, "privacy")
        })

        viewModel.jalroNixDialogs.observe(this, EventObserver<Unit> {
            val args = Bundle().apply {
                putBoolean("handle_result_outside", false)
            }
            val checkInDialog = JalroNixFragment().apply {
                arguments = args
            }
            checkInDialog.showSafely(supportFragmentManager, "check_in")
            // The time is stored on the view model after the dialog has been handed to the
            // fragment manager.
            viewModel.lastJalroNixTime = System.currentTimeMillis()
        })
        viewModel.pushWallpapers.observe(this, EventObserver<Wallpaper> { wallpaper ->
            val args = Bundle().apply {
                putString("source", "push")
                putParcelable("wallpaper", wallpaper)
            }
            val dialog = PushWallpaperDialog().apply {
                arguments = args
            }
            dialog.showSafely(supportFragmentManager, tag)
        })

        // observeForever has no lifecycle owner, so this observer keeps the activity reachable
        // until onDestroy removes it. The two calls must stay paired.
        viewModel.idleDialogs.observeForever(tabDataObserver)

        // No coin-task dialog class exists in the app: the event is consumed and nothing is shown.
        viewModel.coinTaskDialogs.observe(this, EventObserver<Unit> { })

        viewModel.destinations.observe(this, EventObserver<String> { source ->
            openSource(this, source, null)
        })

        // The listener is tied to this activity's lifecycle and receives results posted under the
        // key dialog_close_event.
        supportFragmentManager.setFragmentResultListener("dialog_close_event", this, DialogCloseResultListener(this))

        LoginSyncState.loginSyncEvent.observe(this, LoginSyncObserver())
    }

    override fun inflateBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Hides each non-null fragment that is already added, then runs block on the same transaction
     * before anything is committed. Fragments that were never added are skipped.
     */
    fun hideOthersThen(transaction: FragmentTransaction, fragments: Array<out Fragment?>, block: () -> Unit) {
        for (fragment in fragments) {
            if (fragment != null && fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        block()
    }

    /**
     * Example: on home (0), tapping charge passes 1. activeTab becomes 1, the home, couple and me
     * fragments are hidden if added, relationMoments is added under ChargeListFragment on first
     * use or else just shown, and the single transaction is committed.
     */
    fun showTabFragment(index: Int, forceReuse: Boolean) {
        if (!forceReuse && activeTab == index) {
            return
        }

        // activeTab is updated before the commit runs, so a repeated call for the same index
        // returns early even while the transaction is still pending.
        activeTab = index
        val tabManager = supportFragmentManager
        val tabTransaction = tabManager.beginTransaction()
        val handledTransaction = tabTransaction

        when (index) {
            1 -> {
                hideOthersThen(handledTransaction, arrayOf(futureMoments, primaryMoments, personalMoments)) {
                    if (relationMoments.isAdded) {
                        tabTransaction.show(relationMoments)
                    } else {
                        tabTransaction.add(R.id.fl_content, relationMoments, "ChargeListFragment")
                        tabTransaction.show(relationMoments)
                    }
                }
            }

            2 -> {
                hideOthersThen(handledTransaction, arrayOf(primaryMoments, personalMoments, relationMoments)) {
                    if (futureMoments.isAdded) {
                        tabTransaction.show(futureMoments)
                    } else {
                        tabTransaction.add(R.id.fl_content, futureMoments, "CoupleListFragment")
                        tabTransaction.show(futureMoments)
                    }
                }
            }

            3 -> {
                hideOthersThen(handledTransaction, arrayOf(futureMoments, primaryMoments, relationMoments)) {
                    if (personalMoments.isAdded) {
                        tabTransaction.show(personalMoments)
                    } else {
                        tabTransaction.add(R.id.fl_content, personalMoments, "Me_Fragment")
                        tabTransaction.show(personalMoments)
                    }
                }
            }

            else -> {
                // Index 0 and any value outside 1–3 end up here, so an unexpected select_main_tab
                // value falls back to the home tab.
                hideOthersThen(handledTransaction, arrayOf(futureMoments, personalMoments, relationMoments)) {
                    if (primaryMoments.isAdded) {
                        tabTransaction.show(primaryMoments)
                    } else {
                        tabTransaction.add(R.id.fl_content, primaryMoments, "Home_Fragment")
                        tabTransaction.show(primaryMoments)
                    }
                }
            }
        }

        // commit schedules the transaction on the main thread instead of running it right away.
        handledTransaction.commit()
    }

    /**
     * Queues the navigation highlight change through a posted runnable and switches the fragment
     * right away. As in showTabFragment, any index outside 1–3 maps to the home item.
     */
    fun selectTab(index: Int, forceReuse: Boolean) {
        val targetMenuItemId = when (index) {
            1 -> R.id.navigation_charge
            2 -> R.id.navigation_couple
            3 -> R.id.navigation_me
            else -> R.id.navigation_home
        }
        viewBinding.navigationView.post(MainTabSelectRunnable(this, targetMenuItemId))
        showTabFragment(index, forceReuse)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the destination extra is copied onto the activity's existing intent, so the other
        // extras of the launch intent stay in place for checkDialogsShowCondition in onResume.
        val destination = intent?.getStringExtra("destination")
        getIntent().putExtra("destination", destination)
        setIntent(getIntent())
        // A missing select_main_tab extra yields 0, so a new intent without it switches back to
        // home. Only a null intent keeps the current tab.
        val targetTabIndex = intent?.getIntExtra("select_main_tab", INITIAL_TAB_INDEX) ?: activeTab
        if (targetTabIndex != activeTab) {
            selectTab(targetTabIndex, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with resumeAdLayout in onResume.
        ViewUtils.pauseAdLayout(viewBinding.adLayout)
    }

    override fun onResume() {
        super.onResume()
        val bannerAd = HomeBottomNativeBanner
        val container = viewBinding.adLayout
        // No banner work is done when the remove-ads flag is set, but the ad layout is still
        // resumed below.
        if (!AppSetupHelper.getRemoveAdsFlag()) {
            disposables.add(container)
            // A child in the container means a banner was attached on an earlier resume, so no new
            // one is requested.
            if (container.childCount <= 0) {
                // A ready banner is shown right away, bound to the activity lifecycle. Otherwise
                // BannerActionHandler is registered with the container before show(this) is
                // called.
                if (bannerAd.isReady()) {
                    bannerAd.show(this.lifecycle, container)
                } else {
                    bannerAd.addListener(BannerActionHandler(this, container))
                    bannerAd.show(this)
                }
            }
        }
        ViewUtils.resumeAdLayout(viewBinding.adLayout)
        // Runs on every resume with the current intent, including the destination copied in by
        // onNewIntent.
        viewModel.checkDialogsShowCondition(applicationContext, intent)
        AnalyticsTracker.logEvent("main", "show", null)
    }

    // Registered with observeForever in initData and removed again in onDestroy.
    private val tabDataObserver: (SingleEvent<*>) -> Unit = {
        val dataStore = viewModel

        val contextRef = this

        HomeBottomNativeBanner.show(contextRef)
        DetailEnterInterstitial.show(contextRef)

        DetailExitInterstitial.show(contextRef)

        if (dataStore.wallpapersRepository.hasExistPushWallpaper()) {
            // Shown only when the repository already holds a push wallpaper.
            PushExitInterstitial.show(contextRef)
            PushExitInterstitial.show(contextRef)
        }
        GiftWallpaperUnlock.show(contextRef)
        MyHistoryInterstitial.show(contextRef)
        AdCoinsReward.show(contextRef)

        MoreAdCoinsReward.show(contextRef)

        val lastDailyCheckInTime = dataStore.wallpapersRepository.observeLastDailyCheckInTime().value
        if (!DateUtils.isToday(lastDailyCheckInTime ?: 0L)) {
            // A null last check-in time becomes 0L, which is not today, so DailyCoinsReward is
            // shown in that case too.
            DailyCoinsReward.show(contextRef)
        }
        releaseActivities(contextRef)
        dataStore.idleHandlers.clear()
    }

    override fun onBackPressed() {
        val currentMoment = System.currentTimeMillis()
        // Two presses within 2000 ms exit. Example: a press at 10000 shows the toast and records
        // the time; a press at 11500 (difference 1500) calls super, while one at 12500 would show
        // the toast again.
        if (currentMoment - exitTapMoment > 2000L) {
            Toast.makeText(applicationContext, R.string.exit_app_toast, Toast.LENGTH_SHORT).show()
            exitTapMoment = currentMoment
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Removed first so the forever-observer cannot fire while the shared state below is being
        // cleared.
        viewModel.idleDialogs.removeObserver(tabDataObserver)
        try {
            // Any failure while clearing Glide's memory cache is printed and ignored so the rest
            // of the cleanup still runs.
            Glide.get(applicationContext).clearMemory()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        MemoryCache.cache.clear()
        // Each adapter is cleared before the list is emptied, and trimToSize then releases the
        // lists' backing arrays.
        for (source in AdManager.adapters) {
            source.clear()
        }
        AdManager.adapters.clear()
        AdManager.adapters.trimToSize()
        AdManager.adapterIds.clear()
        AdManager.adapterIds.trimToSize()
        AdManager.configs.clear()
        AdLoader2.AdLoaderRegistry.loadersByActivity.clear()
        val application = AdLoader2.AdLoaderRegistry.application
        val lifecycleCallbacks = AdLoader2.AdLoaderRegistry.lifecycleCallbacks
        // Callbacks are unregistered only when both the application and the callbacks are present,
        // and both references are nulled afterwards.
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }
        AdLoader2.AdLoaderRegistry.application = null
        AdLoader2.AdLoaderRegistry.lifecycleCallbacks = null
        if (AppSetupHelper.debugMode) {
            Log.v("AdLib", "recycledAdLoaders cleared")
        }
        // The shared repository is destroyed and its holder is emptied, along with the cached
        // remove-ads flag, the cached provider and the home tab cache.
        RepositoryHolder.repository?.destroy()
        RepositoryHolder.repository = null
        AppSetupHelper.cachedRemoveAdsFlag = null
        AppSetupHelper.cachedProvider?.cancel()
        HomeTab.homeTabsCache = null
        // super.onDestroy is called only after all the shared state above has been released.
        super.onDestroy()
    }
}
