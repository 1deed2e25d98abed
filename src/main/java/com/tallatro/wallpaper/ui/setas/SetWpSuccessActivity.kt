/*
 * Shows the screen after a wallpaper is set: it reads intent extras and cached entries, logs a
 * show event and lists more wallpapers in a paged grid. A rate-on-store or feedback-email
 * follow-up runs either at once or, if the enter placement shows, on the resume after it. That
 * hand-off is kept by three flags across initViews, onPause and onResume. The feed lives in
 * WallpaperFeedViewModel: initData observes it, scrolling loads further pages, and the ad listener
 * inserts a native ad item when an ad closes. A back press logs a close event and returns the
 * success type as the result.
 */
package com.tallatro.wallpaper.ui.setas

import app.ads2.AdManager
import app.ads3.AdEventTracker
import ads.DetailEnterInterstitial
import ads.MyHistoryInterstitial
import ads.SetSuccessEnterPlacement
import ads.SetSuccessExitInterstitial
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.AdLayoutList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import app.binding.FabToolbarBinding as ActivitySetWpSuccessBinding
import com.applovin.mediation.adapters.facebook.R as FacebookR
import com.facebook.appevents.o_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessInfoItem
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessNativeAdItem
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.util.AppUtils
import androidx.lifecycle.viewModelScope
import app.common.putSource
import app.setas.loadMore
import app.ui.motion.EndlessScrollListener
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import kotlinx.coroutines.launch
import ui.viewmodel.EventObserver
import app.setas.OpenDetailOnSuccessAction
import app.setas.StartActivityAction
import app.setas.WallpaperFeedViewModel
import app.feed3.WallpaperFeedAdapter
import app.helper.DelayHelper
import app.memory.MemoryCache
import app.dispatch.ViewUtils
import app.wallpaper.util.createEmptyBundle
import app.wallpaper.util.tryLaunch
import app.telemetry.AnalyticsTracker
import app.util2.SystemUtils

/**
 * Shown after a wallpaper has been set: runs the pending rate/feedback follow-up and lists more wallpapers.
 */
class SetWpSuccessActivity : BindingActivity<ActivitySetWpSuccessBinding>() {

    /**
     * Holds the feed items, the loading flag and the paging offset that the list, the scroll
     * listener and the ad listener below read and write.
     */
    private val viewModel by viewModels<WallpaperFeedViewModel> { o_2.viewModelFactory(this) }
    val adapter = WallpaperFeedAdapter(AdLayoutList(5))
    val primaryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    /**
     * Opens the saved-wallpapers screen; its callback is empty, so whatever that screen returns is
     * ignored.
     */
    val secondaryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Taken from the cached wallpaper args, and empty when they are missing.
     */
    var source = ""
    private var rateFollowType = ""
    /**
     * Stays -1 when the intent has no set_success_type extra; reportResult hands this value back
     * to the caller either way.
     */
    private var successType = -1
    private var successPage = ""
    private var wallpaper: Wallpaper? = null
    private var nearestSource: String? = null
    /**
     * True once the enter placement reports it is showing; only then does onPause mark the screen
     * as covered.
     */
    private var waitingReturn = false
    /**
     * Set as soon as handleFollowUpAction starts and never cleared, so onResume never starts the
     * follow-up again.
     */
    private var awaitingFollowUp = false
    /**
     * Set by onPause while waitingReturn holds; together with awaitingFollowUp it decides whether
     * onResume runs the follow-up.
     */
    private var coveredByAd = false

    override fun inflateBinding(): ActivitySetWpSuccessBinding {
        val view = layoutInflater.inflate(R.layout.activity_set_wp_success, null, false)
        // id tracks the view being looked up, so a null lookup makes the error name that view;
        // e.g. if the history button is found but the list is not, id is recycler_list.
        var id = R.id.btn_history
        val btnHistory = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.btn_history)
        if (btnHistory != null) {
            id = R.id.recycler_list
            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
            if (recyclerList != null) {
                id = FacebookR.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, FacebookR.id.toolbar)
                if (toolbar != null) {
                    return ActivitySetWpSuccessBinding(view as ConstraintLayout, btnHistory, recyclerList, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        successType = intent?.getIntExtra(
            "set_success_type",
            -1,
        ) ?: -1
        successPage = intent?.getStringExtra("set_success_page").orEmpty()
        // All three come from the in-memory cache; missing args leave source empty and wallpaper
        // null, and the show event then gets an empty bundle.
        val wallpaperArgs = MemoryCache.get<WallpaperArgs>("wallpaper_args")
        rateFollowType = MemoryCache.getString("rate_follow_type", "")
        nearestSource = MemoryCache.getString("nearest_source")

        source = wallpaperArgs?.source.orEmpty()
        wallpaper = wallpaperArgs?.wallpaper

        AppUtils.applyStatusBarColor(this)

        // If the enter placement is shown, the rate or feedback follow-up is held back until the
        // screen resumes after it, so the two don't start at once.
        val shown = SetSuccessEnterPlacement.tryShow(this, false)
        if (shown) {
            waitingReturn = true
        } else {
            handleFollowUpAction()
        }

        val eventWallpaper = wallpaperArgs?.wallpaper
        // Reason reported for the wallpaper's lock type
        val reason = when (eventWallpaper?.lock?.type) {
            2 -> "coin"
            4 -> "gift"
            1 -> "reward"
            else -> "none"
        }
        val showBundle = if (eventWallpaper != null) {
            ViewUtils.addWallpaperParams(eventWallpaper, source, null).apply { putString("reason", reason) }
        } else {
            createEmptyBundle()
        }
        // successPage is written after nearestSource, so when both are present the event's p value
        // is successPage; with neither, no p is sent.
        if (!nearestSource.isNullOrEmpty()) {
            showBundle.putString("p", nearestSource)
        }
        if (!successPage.isNullOrEmpty()) {
            showBundle.putString("p", successPage)
        }
        AnalyticsTracker.logEvent("set_success", "show", showBundle)

        viewBinding.toolbar.setNavigationOnClickListener(app.settings.ClickListener(this, 5))
        viewBinding.fab.setOnClickListener {
            // The saved wallpapers, where the one just set now stands.
            secondaryLauncher.tryLaunch(Intent(this, MyWallpaperActivity::class.java).putSource("set_success"))
        }

        // A tapped item opens its detail screen, then a click event is logged; only wallpaper
        // items add their own parameters to the bundle.
        adapter.onItemClick = { item: FeedItem ->
            OpenDetailOnSuccessAction(this@SetWpSuccessActivity, item)()
            AnalyticsTracker.logEvent("more", "w_click", Bundle().also { bundle ->
                bundle.putString("source", "set_success")
                if (item is ItemWallpaper) {
                    bundle.putAll(ViewUtils.buildItemWallpaperBundle(item, "set_success"))
                }
            })
        }
        // Six columns; how many of them each item spans is looked up from the feed item at that
        // position.
        val gridLayoutManager = GridLayoutManager(appContext, 6)
        viewBinding.recyclerView.layoutManager = gridLayoutManager
        viewBinding.recyclerView.adapter = adapter
        DelayHelper.setSpanSizeLookup(
            viewBinding.recyclerView,
        ) { adapter.getFeedItem(it) }
        // Near the end of the list the next page loads, one page at a time, until the feed ends
        // (offset -1).
        viewBinding.recyclerView.addOnScrollListener(EndlessScrollListener {
            // Setting isLoading before the coroutine is launched makes later scroll callbacks
            // skip, so only one page request is started at a time.
            if (viewModel.isLoading.value != true && viewModel.feedOffset != -1) {
                viewModel.isLoading.value = true
                viewModel.viewModelScope.launch(block = loadMore(viewModel))
            }
        })
    }

    fun handleFollowUpAction() {
        // This is set before the store or email screen opens, because returning from it triggers
        // onResume, which must not start the follow-up a second time.
        awaitingFollowUp = true
        // Any other value, including the empty default, opens nothing, but awaitingFollowUp is
        // already set, so the follow-up still counts as done.
        when (rateFollowType) {
            "rate_follow_play" -> {
                SystemUtils.openStorePage(this, "cool.wallpapers.themes.widget.icon.background.pack", null)
            }

            "rate_follow_feed_back" -> {
                val sent = SystemUtils.sendEmail(
                    this,
                    getString(R.string.feedback_email),
                    getString(R.string.feedback_subject),
                )
                // When sendEmail returns false, no email screen has opened, and a long toast tells
                // the user instead.
                if (!sent) {
                    Toast.makeText(this, R.string.no_email_app, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Logs the close event with downloadResult in the place where the show event passed the
     * source. It uses the same p rule as initViews and sets RESULT_OK carrying successType.
     */
    fun reportResult(downloadResult: String) {
        val currentWallpaper = wallpaper
        val bundle = if (currentWallpaper != null) {
            ViewUtils.addWallpaperParams(currentWallpaper, downloadResult, null)
        } else {
            createEmptyBundle()
        }
        if (!nearestSource.isNullOrEmpty()) {
            bundle.putString("p", nearestSource)
        }
        if (!successPage.isNullOrEmpty()) {
            bundle.putString("p", successPage)
        }
        AnalyticsTracker.logEvent("set_success", "close", bundle)
        setResult(
            Activity.RESULT_OK,
            Intent().apply { putExtra("set_success_type", successType) },
        )
    }

    override fun finish() {
        // The exit interstitial is tried only after super.finish has started closing this screen.
        super.finish()
        SetSuccessExitInterstitial.tryShow(this, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        reportResult("back")
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Before teardown, the native ad adapter for this page, if one is registered, is asked to
        // load again.
        AdManager.adapters.firstOrNull { it.oid == "set_success_page_native" }
            ?.load()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The enter ad covering the screen pauses it; the held-back follow-up waits for the return.
        if (waitingReturn) {
            coveredByAd = true
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs the held-back follow-up only once, on the return from the enter ad:
        // awaitingFollowUp is already true if handleFollowUpAction ran, and it is never reset.
        if (coveredByAd && !awaitingFollowUp) {
            handleFollowUpAction()
        }
        // All three interstitials are asked to show on every resume, not only the first.
        SetSuccessExitInterstitial.show(this)
        DetailEnterInterstitial.show(this)
        MyHistoryInterstitial.show(this)
    }

    override fun initData() {
        // Every new feed list, including the ones adListener assigns, is handed to the adapter.
        viewModel.feedItems.observe(this) { adapter.submitList(it) }
        // Registered here so that a later ad close can splice the native ad into whatever list is
        // current.
        AdManager.addAdListener("set_success_page_native", adListener)
        // Each toast event from the view model is shown as a network error message.
        viewModel.toastEvent.observe(this, EventObserver<Unit> {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
        })
    }

    val adListener: AdEventTracker = object :AdEventTracker(){
        override fun onAdClosed(adKey: String) {
            runIfNotFinishing {
                val feedItems = viewModel.feedItems.value
                // Skips when the list hasn't loaded yet or already holds a native ad item, so
                // repeated closes never add a second one.
                if (feedItems != null && !feedItems.any { it is SetWpSuccessNativeAdItem }) {
                    // Only a fresh NativeAd from the page's adapter is used; a stale ad or another
                    // format leaves the list unchanged.
                    val ad = AdManager.adapters.firstOrNull { it.oid == "set_success_page_native" }
                        ?.getFormat()?.takeIf { it.isFresh }?.ad
                    if(ad is NativeAd){
                        val newFeedItems = mutableListOf<FeedItem>()
                        newFeedItems.addAll(feedItems)
                        // Place the native ad right after the success info item
                        val index = feedItems.indexOfFirst { it is SetWpSuccessInfoItem }
                        // With [info, w1, w2] the index is 0 and the ad goes to 1, giving [info,
                        // ad, w1, w2]; with no info item it goes first.
                        var insertIndex = if(index >= 0){
                            index + 1
                        }else{
                            0
                        }
                        if (insertIndex >= newFeedItems.size){
                            insertIndex = newFeedItems.size
                        }
                        newFeedItems.add(insertIndex, SetWpSuccessNativeAdItem(ad))
                        // Assigning a new list, not changing the old one, makes the observer in
                        // initData submit it.
                        viewModel.feedItems.value = newFeedItems
                    }
                }
                // The listener adds itself again under the same key after each close, whether or
                // not an ad was inserted.
                AdManager.addAdListener("set_success_page_native", adListener)
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
