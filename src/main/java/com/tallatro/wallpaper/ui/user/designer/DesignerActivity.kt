/*
 * Shows one user's profile page with that user's wallpaper feed, follow, block and report actions,
 * and a native banner, keyed by the user key passed in the "keyTo" extra. onCreate finishes at
 * once when the key is missing or blank; otherwise it hands the key to DesignerViewModel and
 * starts the first load only if the feed is still empty. initData binds the view model's LiveData
 * to the views, while onResume and preloadNativeAds replace the published feed list to drop ad
 * slots or fill them with loaded native ads. Dialog callbacks start block, unblock or report work
 * in the view model's scope, and finish always returns RESULT_OK with the block and follow flags.
 */
package com.tallatro.wallpaper.ui.user.designer

import account.UserSession as UserManager
import app.ads3.AdEventTracker
import sizing.ViewSizeUtils as AdLayoutHelper
import app.ads2.AdManager
import app.telemetry.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.AdLayoutList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import app.binding.WallpaperDetailBinding2
import app.settings.ClickListener
import com.facebook.appevents.o_2
import com.google.android.gms.ads.nativead.NativeAd
import com.gyf.immersionbar.ImmersionBar
import com.tallatro.view.CircleImageView
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import app.wallpaper.util.LoggingExceptionHandler
import app.wallpaper.util.ObserverDispatcher
import app.wallpaper.util.isNetworkConnectedFromApp
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.coroutine.CoroutineLauncher
import ui.designer.BlockConfirmDialogFragment
import ui.designer.BlockUserSuspendAction
import ui.designer.DesignerActionClickListener
import ui.designer.DesignerBlockToggleClickListener
import ui.designer.DesignerDataObserver
import ui.designer.DesignerMenuClickListener
import ui.designer.DesignerStateObserver
import designer.DesignerViewModel
import ui.designer.InfiniteScrollListener
import ui.designer.ItemAtPositionAction
import ui.designer.loadInitial
import ui.designer.OpenWallpaperDetailAction
import ui.designer.refreshWallpaperState
import ui.designer.reportUser
import app.analytics.openDetail
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.designer.StartDetailIntentAction
import app.dialogs.LoadingDialog
import ui.viewmodel.EventObserver
import app.feed3.WallpaperFeedAdapter
import debug.DebugFlags
import ads.DesignerNativeBanner
import observers.SharedObserver
import app.core.AppSetupHelper
import app.util.AppUtils
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.helper.DelayHelper

/**
 * Also acts as the block confirmation dialog's listener, so onShown, onCancel and onConfirm below
 * are called by that dialog rather than by the activity lifecycle.
 */
class DesignerActivity : BindingActivity<WallpaperDetailBinding2>(), BlockConfirmDialogFragment.BlockConfirmListener {

    companion object IntentBuilder {
        /**
         * Returns null instead of an intent when keyTo is blank, so callers must check before
         * starting the activity; the error is logged only when DebugFlags.debug is on. Source may
         * be null and is stored as given.
         */
        fun createIntent(context: Context, source: String?, keyTo: String): Intent? {
            if (keyTo.isBlank()) {
                if (DebugFlags.debug) { Log.e("LogUtil", "DesignerActivity cannot be opened as $keyTo is empty") }
                return null
            }
            val intent = Intent(context, DesignerActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra("keyTo", keyTo)
            return intent
        }
    }

    @JvmField
    var popupWindow: PopupWindow? = null
    /**
     * Resolved through this activity's ViewModelStore, so the same instance survives a
     * configuration change, and its feedItems may already hold data when onCreate runs again.
     */
    val viewModel: DesignerViewModel by ViewModelLazy(DesignerViewModel::class, { viewModelStore }, { o_2.viewModelFactory(this) })
    @JvmField
    var dialog: LoadingDialog? = null
    /**
     * Backing list shared with the adapter below; it is cleared in onDestroy after the adapter is
     * detached.
     */
    val feedData = AdLayoutList(5)
    @JvmField
    val adapter = WallpaperFeedAdapter(feedData)
    /**
     * Set in onCreate on every path before super.onCreate, including the blank-key path where it
     * becomes an empty string, so later reads in initViews, initData or finish never hit an
     * uninitialized lateinit.
     */
    lateinit var keyTo: String
    var source: String = ""
    private var adListener: AdEventTracker? = null

    /**
     * Both launchers are registered while the activity is being constructed, which
     * registerForActivityResult requires, and both send their results to onUserDetailsResult.
     */
    val refreshLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onUserDetailsResult(it)
    }

    val profileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onUserDetailsResult(it)
    }

    /**
     * Makes the status bar transparent, attaches the shared adapter, and hides the two header
     * views that only make sense when the page belongs to someone other than the signed-in user.
     */
    override fun initViews() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.init()
        getViewBinding().listRecycler.adapter = adapter
        getViewBinding().listRecycler.setHasFixedSize(true)
        DelayHelper.runOnLayout(getViewBinding().listRecycler, ItemAtPositionAction(this))
        val currentKey = UserManager.getUserKey()
        val key = keyTo
        // True when the signed-in user's key equals the profile key, for example opening one's own
        // page from a feed item.
        val isSelf = currentKey == key
        // 0 and 8 are View.VISIBLE and View.GONE, so both views show only for another user's
        // profile.
        getViewBinding().thumbnailView.visibility = if (!isSelf) 0 else 8
        getViewBinding().nameText.visibility = if (!isSelf) 0 else 8
    }

    /**
     * Builds the binding by hand: each required view is looked up by id in turn, and the binding
     * is created only when every lookup succeeds.
     */
    override fun inflateBinding(): WallpaperDetailBinding2 {
        val inflate = layoutInflater.inflate(R.layout.activity_designer, null as ViewGroup?, false)
        // i always holds the id of the last lookup, so when a view is missing the exception below
        // can name that exact id.
        var i = R.id.ad_layout
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(inflate, i)
        if (frameLayout != null) {
            i = R.id.authIV
            val appCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(inflate, i)
            if (appCompatImageView != null) {
                i = R.id.avatarIV
                val appCompatImageView2 = ViewBindings.findChildViewById<CircleImageView>(inflate, i)
                if (appCompatImageView2 != null) {
                    i = R.id.bgIV
                    val appCompatImageView3 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, i)
                    if (appCompatImageView3 != null) {
                        i = R.id.bottomSpace
                        val space = ViewBindings.findChildViewById<Space>(inflate, i)
                        if (space != null) {
                            i = R.id.errorIV
                            val imageView = ViewBindings.findChildViewById<ImageView>(inflate, i)
                            if (imageView != null) {
                                i = R.id.errorTV
                                val textView = ViewBindings.findChildViewById<TextView>(inflate, i)
                                if (textView != null) {
                                    i = R.id.facebookIV
                                    val appCompatImageView4 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, i)
                                    if (appCompatImageView4 != null) {
                                        i = R.id.fakeStatusBar
                                        val fakeStatusBarView = ViewBindings.findChildViewById<FakeStatusBarView>(inflate, i)
                                        if (fakeStatusBarView != null) {
                                            i = R.id.followTV
                                            val appCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(inflate, i)
                                            if (appCompatTextView != null) {
                                                i = R.id.followerCountLayout
                                                val linearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(inflate, i)
                                                if (linearLayoutCompat != null) {
                                                    i = R.id.followerNumTV
                                                    val appCompatTextView2 = ViewBindings.findChildViewById<AppCompatTextView>(inflate, i)
                                                    if (appCompatTextView2 != null) {
                                                        i = R.id.followingCountLayout
                                                        val linearLayoutCompat2 = ViewBindings.findChildViewById<LinearLayoutCompat>(inflate, i)
                                                        if (linearLayoutCompat2 != null) {
                                                            i = R.id.followingNumTV
                                                            val appCompatTextView3 = ViewBindings.findChildViewById<AppCompatTextView>(inflate, i)
                                                            if (appCompatTextView3 != null) {
                                                                i = R.id.followingTV
                                                                val appCompatTextView4 = ViewBindings.findChildViewById<AppCompatTextView>(inflate, i)
                                                                if (appCompatTextView4 != null) {
                                                                    i = R.id.instagramIV
                                                                    val appCompatImageView5 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, i)
                                                                    if (appCompatImageView5 != null) {
                                                                        i = R.id.listRV
                                                                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, i)
                                                                        if (recyclerView != null) {
                                                                            i = R.id.loadingPb
                                                                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, i)
                                                                            if (progressBar != null) {
                                                                                i = R.id.mailIV
                                                                                val appCompatImageView6 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, i)
                                                                                if (appCompatImageView6 != null) {
                                                                                    i = R.id.maskIV
                                                                                    val findChildViewById = ViewBindings.findChildViewById<View>(inflate, i)
                                                                                    if (findChildViewById != null) {
                                                                                        i = R.id.menuIV
                                                                                        val imageView2 = ViewBindings.findChildViewById<ImageView>(inflate, i)
                                                                                        if (imageView2 != null) {
                                                                                            i = R.id.nameTV
                                                                                            val appCompatTextView5 = ViewBindings.findChildViewById<AppCompatTextView>(inflate, i)
                                                                                            if (appCompatTextView5 != null) {
                                                                                                i = R.id.siteTV
                                                                                                val appCompatTextView6 = ViewBindings.findChildViewById<AppCompatTextView>(inflate, i)
                                                                                                if (appCompatTextView6 != null) {
                                                                                                    i = R.id.sloganTV
                                                                                                    val appCompatTextView7 = ViewBindings.findChildViewById<AppCompatTextView>(inflate, i)
                                                                                                    if (appCompatTextView7 != null) {
                                                                                                        i = R.id.tagsLayout
                                                                                                        val recyclerView2 = ViewBindings.findChildViewById<RecyclerView>(inflate, i)
                                                                                                        if (recyclerView2 != null) {
                                                                                                            i = R.id.telegramIV
                                                                                                            val appCompatImageView7 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, i)
                                                                                                            if (appCompatImageView7 != null) {
                                                                                                                i = com.applovin.mediation.adapters.facebook.R.id.toolbar
                                                                                                                val toolbar = ViewBindings.findChildViewById<Toolbar>(inflate, i)
                                                                                                                if (toolbar != null) {
                                                                                                                    i = R.id.unblockTV
                                                                                                                    val appCompatTextView8 = ViewBindings.findChildViewById<AppCompatTextView>(inflate, i)
                                                                                                                    if (appCompatTextView8 != null) {
                                                                                                                        i = R.id.whatsappIV
                                                                                                                        val appCompatImageView8 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, i)
                                                                                                                        if (appCompatImageView8 != null) {
                                                                                                                            // The inflated root is cast to ConstraintLayout, so
                                                                                                                            // the layout's root element must be one or this line
                                                                                                                            // throws ClassCastException.
                                                                                                                            return WallpaperDetailBinding2(
                                                                                                                                inflate as ConstraintLayout,
                                                                                                                                frameLayout, appCompatImageView, appCompatImageView2,
                                                                                                                                appCompatImageView3, space, imageView, textView,
                                                                                                                                appCompatImageView4, appCompatTextView, linearLayoutCompat,
                                                                                                                                appCompatTextView2, linearLayoutCompat2, appCompatTextView3, appCompatTextView4,
                                                                                                                                appCompatImageView5, recyclerView, progressBar, appCompatImageView6,
                                                                                                                                findChildViewById, imageView2, appCompatTextView5, appCompatTextView6,
                                                                                                                                appCompatTextView7, recyclerView2, appCompatImageView7, toolbar,
                                                                                                                                appCompatTextView8, appCompatImageView8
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, if avatarIV were absent, i
        // would still equal R.id.avatarIV and the message would contain its resource name.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(i)))
    }

    /**
     * The user key is read before super.onCreate so keyTo is set before the base class builds the
     * views; a null or blank key still runs super.onCreate, then finishes without touching the
     * view model's key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val stringExtra = intent.getStringExtra("keyTo")
        if (stringExtra == null || (stringExtra.isBlank())) {
            keyTo = ""
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        // Taken from the intent through ActivityScopeUtils rather than read directly from the
        // "source" extra that createIntent writes.
        source = ActivityScopeUtils.getSource(intent)
        keyTo = stringExtra
        super.onCreate(savedInstanceState)
        // The key is given to the view model before any load is launched, since loadInitial below
        // runs against this view model.
        viewModel.userKey = stringExtra
        val viewModel = viewModel
        val items = viewModel.feedItems.value
        // First load only when the feed is still empty
        if (items == null || items.isEmpty()) {
            // The loading flag is raised before the coroutine starts, so the isLoadingInitial
            // observer registered in initData sees it even if the load finishes quickly; a
            // non-empty feed kept from an earlier instance skips both steps.
            viewModel.isLoadingInitial.value = true
            CoroutineLauncher.launch(ActivityScopeUtils.getScope(viewModel), LoggingExceptionHandler.instance, { viewModel.loadInitial(this) }, 2)
        }
    }

    /**
     * The adapter is detached first so the list stops reading feedData before it is cleared, and
     * the banner listener is removed only if onResume ever created one.
     */
    override fun onDestroy() {
        getViewBinding().listRecycler.adapter = null
        feedData.clear()
        adListener?.let { DesignerNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    /**
     * Each pause resets hasMore to true on the view model.
     */
    override fun onPause() {
        super.onPause()
        viewModel.hasMore = true
    }

    /**
     * Runs on every return to the foreground: it fills ad placeholders near the visible rows,
     * strips ad items from the feed when ads are removed, and decides how the banner frame is
     * filled.
     */
    override fun onResume() {
        super.onResume()
        val recyclerView = getViewBinding().listRecycler
        // A scrollState of 0 is RecyclerView.SCROLL_STATE_IDLE, so placeholders are filled only
        // while the list is not moving.
        if (recyclerView.scrollState == 0) { preloadNativeAds(recyclerView) }

        // Without ads, native slots are dropped and mystery wallpapers are refreshed
        if (AppSetupHelper.initialized && AppSetupHelper.getRemoveAdsFlag()) {
            val items = viewModel.feedItems.value
            if (items != null) {
                try {
                    val list = ArrayList<FeedItem>()
                    for (item in items) {
                        // Both loaded native ads and unfilled placeholders are removed, leaving
                        // only content items.
                        if (item !is NativeItem && item !is NativeItemPlaceholder) {
                            list.add(item)
                        }
                    }
                    // The filtered copy is updated and then published as a new list, so observers
                    // receive one change instead of edits to the old list.
                    list.updateMysteryWallpaperForSubscribe()
                    viewModel.feedItems.value = list
                } catch (e: Exception) {
                    // the feed stays as it was
                }
            }
        }

        // g1 sets the banner frame's height from R.dimen.diy_action_native_ad_height, and it is
        // run through runIfNotFinishing on every path except the one that returns early.
        val bannerAd = DesignerNativeBanner
        val frameLayout = getViewBinding().frameLayout
        val g1 = {
            val needsHealthCheck = getViewBinding().frameLayout
            AdLayoutHelper.setHeightRes(needsHealthCheck, R.dimen.diy_action_native_ad_height)
            Unit
        }
        // With ads removed, only the frame height is set and no banner is shown.
        if (AppSetupHelper.getRemoveAdsFlag()) { runIfNotFinishing(g1) }
        else {
            // Existing children mean a banner was already placed in the frame on an earlier
            // resume, so only the height is set again.
            disposables.add(frameLayout)
            if (frameLayout.childCount > 0) { runIfNotFinishing(g1) }
            else if (bannerAd.isReady()) {
                val lifecycle = getLifecycle()
                bannerAd.show(lifecycle, frameLayout)
                runIfNotFinishing(g1)
            } else {
                // o1 runs later from the listener: if the activity is still alive, it shows the
                // banner into the frame and then sets the frame height.
                val o1: () -> Unit = {
                    if (!isFinishing) {
                        val lifecycle2 = getLifecycle()
                        bannerAd.show(lifecycle2, frameLayout)
                        val o4: () -> Unit = {
                            val cSafelyEmitEvent = getViewBinding().frameLayout
                            AdLayoutHelper.setHeightRes(cSafelyEmitEvent, R.dimen.diy_action_native_ad_height)
                            Unit
                        }
                        runIfNotFinishing(o4)
                        Unit
                    }
                }
                // The listener is created and registered at most once per activity, because
                // adListener is checked for null, so later resumes reuse the first closure and its
                // captured frame.
                if (adListener == null) adListener = object : AdEventTracker() {
                    override fun onAdClosed(oid: String) {
                        o1.invoke()
                    }
                }.also { bannerAd.addListener(it) }
                // If show(this) reports true, the method returns without setting the height now,
                // leaving that to o1 when onAdClosed fires; otherwise the height is set at once.
                if (bannerAd.show(this)) return
                runIfNotFinishing(g1)
            }
        }
    }

    /**
     * Wires scrolling, the toolbar, every view model observer and all click handlers; it reads
     * keyTo, so it relies on onCreate having set the key.
     */
    override fun initData() {
        val layoutManager = getViewBinding().listRecycler.layoutManager
        // The cast requires the list's layout manager to be a GridLayoutManager; any other type
        // throws ClassCastException here.
        getViewBinding().listRecycler.addOnScrollListener(InfiniteScrollListener(layoutManager as GridLayoutManager, this))
        
        getViewBinding().toolbar.setNavigationOnClickListener(ClickListener(this, 8))
        viewModel.isLoadingInitial.observe(this, SharedObserver(this, 2))
        viewModel.emptyState.observe(this, DesignerStateObserver(this, 0))
        viewModel.feedItems.observe(this, DesignerDataObserver(this, 0))
        viewModel.userInfo.observe(this, ObserverDispatcher(this, 26))
        
        getViewBinding().nameText.setOnClickListener(DesignerBlockToggleClickListener(this, 1))
        getViewBinding().subtitleText.setOnClickListener(DesignerActionClickListener(this, 0))

        val currentKey = UserManager.getUserKey()
        val key = keyTo
        // Follow state is observed only for another user's page, matching the header views that
        // initViews hides on one's own page.
        if (currentKey != key) { viewModel.isFollowing.observe(this, DesignerStateObserver(this, 1)) }

        viewModel.isProcessing.observe(this, DesignerDataObserver(this, 1))
        // The result is shown with Toast length 0, which is Toast.LENGTH_SHORT; true selects the
        // report confirmation text and false the network error text.
        viewModel.reportResult.observe(this, EventObserver { success ->
            val messageRes = if (success) R.string.report_user_toast else R.string.network_error
            Toast.makeText(applicationContext, messageRes, 0).show()
        })

        // Block and unblock toggle the same set of views in opposite directions, and a toast
        // follows in both cases; showBlockedState holds the blocked layout.
        viewModel.blockedEvent.observe(this, EventObserver { blocked ->
            if (blocked) { showBlockedState() }
            else {
                getViewBinding().headerText.visibility = View.GONE
                getViewBinding().nameText.visibility = View.VISIBLE
                getViewBinding().subtitleText.visibility = View.GONE
                getViewBinding().imageView.visibility = View.GONE
                getViewBinding().titleView.visibility = View.GONE
                getViewBinding().listRecycler.visibility = View.VISIBLE
            }
            AppUtils.showToast(this@DesignerActivity, if (blocked) R.string.user_blocked else R.string.user_unblocked)
        })

        // Each error event carries a string resource id, which is shown directly as a toast.
        viewModel.errorEvent.observe(this, EventObserver { messageRes -> AppUtils.showToast(this@DesignerActivity, messageRes) })

        getViewBinding().thumbnailView.setOnClickListener(DesignerMenuClickListener(this, 1))
        getViewBinding().descriptionText.setOnClickListener(DesignerMenuClickListener(this, 0))
        getViewBinding().headerText.setOnClickListener(DesignerBlockToggleClickListener(this, 0))

        // Opening an item passes the profile's name and key along; when userInfo or either field
        // is null, an empty string is sent in its place.
        adapter.onItemClick = { item: FeedItem ->
            val activity = this@DesignerActivity
            val info = activity.viewModel.userInfo.value
            val str = ""
            val name = if (info != null && info.name != null) info.name else str
            val userKey = if (info != null && info.key != null) info.key else str
            ActivityScopeUtils.openDetail(
                activity,
                "designer",
                item,
                OpenWallpaperDetailAction(activity, item, name, userKey),
                StartDetailIntentAction(name, userKey, activity)
            )
            if (item is ItemWallpaper) { AnalyticsEvents.logFeedItemClick(item, activity.source, name, userKey) }
        }
    }

    /**
     * Handles results from both launchers and ignores anything other than RESULT_OK with a data
     * intent whose "refresh_data" extra is true.
     */
    fun onUserDetailsResult(result: androidx.activity.result.ActivityResult) {
        // -1 is Activity.RESULT_OK.
        if (result.resultCode != -1) return
        val data = result.data ?: return
        if (data.getBooleanExtra("refresh_data", false)) {
            // hasMore is set to true just before it is checked, so the refresh always starts when
            // the extra is true; it is set to false while refreshWallpaperState is launched.
            viewModel.hasMore = true
            val viewModel = viewModel
            if (viewModel.hasMore) {
                viewModel.hasMore = false
                CoroutineLauncher.launch(ActivityScopeUtils.getScope(viewModel), null, { viewModel.refreshWallpaperState() }, 3)
            }
        }
    }

    /**
     * Scans from ten rows above the first visible position to ten rows below the last one and
     * swaps each NativeItemPlaceholder it finds for a NativeItem built from the current feed
     * native ad.
     */
    fun preloadNativeAds(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        // For example, with rows 3 to 8 visible the scan runs from -7 to 18; the bounds check
        // below skips -7 to -1 and any index at or past the item count.
        val i = layoutManager.findFirstVisibleItemPosition() - 10
        val i2 = layoutManager.findLastVisibleItemPosition() + 10
        // Stops early only when the computed start is greater than the end, which the plus and
        // minus ten margins make unlikely.
        if (i > i2) return
        var i3 = i
        // Put a loaded native ad into placeholders near the visible range
        while (true) {
            // The index is checked against the adapter before asking for the item, so the
            // out-of-range ends of the window are skipped safely.
            if (i3 >= 0 && i3 < adapter.getItemCount() && adapter.getFeedItem(i3) is NativeItemPlaceholder) {
                // The ad is looked up again for every placeholder. It is used only when the
                // "wallpaper_feed_native" adapter has a format whose isFresh holds; otherwise
                // the placeholder is left as is.
                val obj = AdManager.adapters
                    .firstOrNull { it.oid == "wallpaper_feed_native" }?.getFormat()?.takeIf { it.isFresh }?.ad
                if (obj is NativeAd) {
                    val viewModel = viewModel
                    val nativeItem = NativeItem(obj)
                    val list = viewModel.feedItems.value
                    // The index is checked again against the view model's list, since the
                    // adapter's count and the published list may differ; each replacement
                    // publishes a new copy of the list.
                    if (list != null && i3 >= 0 && i3 < list.size) {
                        val newList = ArrayList(list)
                        newList[i3] = nativeItem
                        viewModel.feedItems.value = newList
                    }
                }
            }
            // The loop ends after processing i2 itself, so both ends of the window are included.
            if (i3 == i2) return
            i3++
        }
    }

    /**
     * Starts the view model's report call in its own scope; the outcome arrives through the
     * reportResult observer set in initData.
     */
    fun reportUser() {
        val viewModel = viewModel
        CoroutineLauncher.launch(ActivityScopeUtils.getScope(viewModel), null, { viewModel.reportUser() }, 3)
    }

    /**
     * Hides the feed and the name and subtitle views, and shows the header, the image and the
     * blocked message in titleView.
     */
    fun showBlockedState() {
        val binding = getViewBinding()
        binding.headerText.visibility = View.VISIBLE
        binding.nameText.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
        binding.titleView.text = getString(R.string.user_blocked)
        binding.titleView.visibility = View.VISIBLE
        binding.listRecycler.visibility = View.GONE
    }

    /**
     * Called from the block dialog: when isUpdating is true it calls unblockUser directly,
     * otherwise it starts the block action only while a network connection is reported, doing
     * nothing offline.
     */
    override fun onCancel() {
        if (viewModel.isUpdating) {
            viewModel.unblockUser()
        } else {
            val viewModel = viewModel
            if (viewModel.isNetworkConnectedFromApp()) {
                CoroutineLauncher.launch(ActivityScopeUtils.getScope(viewModel), null, { BlockUserSuspendAction(viewModel).invoke() }, 3)
            }
        }
        // The "block_click" event is logged on every path, including when nothing was started
        // because there was no network.
        AnalyticsTracker.logEvent("designer_block_pop", "block_click", viewModel.copyState())
    }

    /**
     * Logs that the block dialog was shown, with a copy of the view model's state.
     */
    override fun onShown() {
        AnalyticsTracker.logEvent("designer_block_pop", "show", viewModel.copyState())
    }

    /**
     * Starts the report through reportUser and logs the report click with a copy of the view
     * model's state.
     */
    override fun onConfirm() {
        reportUser()
        AnalyticsTracker.logEvent("designer_block_pop", "report_click", viewModel.copyState())
    }

    /**
     * Every exit, including the early finish for a blank key, returns RESULT_OK with isUpdating as
     * "blocked_user" and followChanged as "follow_user_change" for the caller to read.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("blocked_user", viewModel.isUpdating)
        intent.putExtra("follow_user_change", viewModel.followChanged)
        setResult(-1, intent)
        super.finish()
    }
}
