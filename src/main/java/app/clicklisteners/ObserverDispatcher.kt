/*
 * Routes each value emitted by a LiveData source to one screen's handler, chosen by the caseId
 * given at construction. In each branch, target is cast to one screen type and value to the
 * payload that screen expects, such as a Boolean flag, an Int, a list or a model object. The
 * branch then updates that screen's views, adapters or fields. The dispatcher keeps no state of
 * its own beyond target and caseId. Pairing a caseId with the wrong target or payload type throws
 * ClassCastException at the cast, before any view is touched.
 */
package app.clicklisteners

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvents
import app.binding.CardListBinding
import app.binding.ChargeAnimBinding
import app.binding.ChargeAnimFrameBinding
import app.binding.CoinsPuzzleBinding
import app.binding.ConstraintItemBinding
import app.binding.DiyEditorBinding
import app.binding.DiyListBinding
import app.binding.DiyMenuBinding
import app.binding.DiyPendingBinding
import app.binding.HomeBinding
import app.binding.HomePagerBinding
import app.binding.MainBinding
import app.binding.ParallaxBinding
import app.binding.RecyclerGroupBinding
import app.binding.VideoBinding
import app.binding.WallpaperDetailBinding
import app.binding.WallpaperListBinding
import app.charge.ChargeListFragment
import app.coins.CoinManager
import app.coins2.CoinsNotEnoughFragment
import app.jalronix.JalroNixFragment
import app.couple.list.CoupleListFragment
import app.dialogs.ChargeGuideFragment
import app.dispatch.CallbackDispatcher
import app.dispatch.ViewUtils
import app.diy2.DiyStickerFragment
import app.feed.MyDiyFragment
import app.home.HomeFragment
import app.live.child.ChargeAnimFragment
import app.live.child.ChildLiveFragment
import app.live.child.ShowImageAndLoadingAction
import app.live.child.ShowImageHideLoadingAction
import app.live.child.ShowFirstTimeTipAction
import app.saved.WallpaperSavedFragment
import app.settings.SnsClickHandler
import app.settings.SnsPageAdapter
import app.telemetry.AnalyticsTracker
import app.ui.category2.CategoryFragment
import app.ui.customize.GravityItemListener
import app.util.AppUtils
import coin.task.ui.TaskListAdapter
import com.bumptech.glide.Glide
import com.chartboost.sdk.impl.v3_2
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.puzzle.StoreItem
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveControllerImpl
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity
import com.tallatro.wallpaper.ui.main.story.StoryListActivity
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import diy.emoji.EmojiPickerFragment
import diy.registerActivitiesFor
import com.google.android.exoplayer2.ExoPlayer
import dorrilor.DorriLorWallpapersFragment
import screens.ScreenTracker
import tasks.DeferredShowTask
import analytics.AnalyticsHelper
import c4.DeviceUtils
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ui.couple.setas.CoupleWallpaperSetAsFragment
import ui.detail.ParallaxDetailFragment
import ui.detail.ParallaxHideContentAction
import ui.detail.ParallaxShowContentAction
import ui.detail.ParallaxShowImageHideLoadingAction
import ui.me.MeFragment

// Observer shared by several screens; caseId selects which screen's handler runs.
class ObserverDispatcher(
    val target: Any,
    val caseId: Int
) : Observer<Any?> {
    // List element types are erased at runtime; List<Nothing> is accepted wherever a typed list is.
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Each branch casts target first and value second, so both casts succeed or fail before
        // any UI change. For example, caseId 3 with a CoupleWallpaperDetailActivity target and
        // value 250 shows a balance of 250.
        when (caseId) {
            0 -> {
                // Case 0 never reads value, so every emission, including null, just resets
                // centerText to the set_as string.
                val it_activity = (target as ChargeDetailActivity)
                (it_activity.getViewBinding() as HomeBinding).centerText.content = it_activity.getString(R.string.set_as)
            }
            1 -> {
                val it_fragment = (target as ChargeDetailFragment)
                val it = value as ChargeResource
                // The guide path runs only while the fragment is not resumed and
                // isGuideEnabled(true) holds. Every other combination falls through to the delayed
                // task.
                if (!it_fragment.isResumed && ChargeGuideFragment.isGuideEnabled(true)) {
                    val binding = it_fragment.binding!!
                    // The progress view is hidden before the guide dialog is shown, so the two are
                    // not visible together.
                    ViewUtils.hide((binding as ChargeAnimBinding).progress)
                    ChargeGuideFragment.show(it_fragment.getChildFragmentManager(), true)
                } else {
                    val binding = it_fragment.binding!!
                    // The received ChargeResource travels with the task, which runs 500 ms later
                    // on the root view's message queue rather than inside this callback.
                    val block = DeferredShowTask(it_fragment, it, 12)
                    (binding as ChargeAnimBinding).root.postDelayed(block, 500L)
                }
            }
            2 -> {
                val it_fragment = (target as JalroNixFragment)
                val it = value as Int
                // A null adapter, or one that is not a TaskListAdapter, makes this emission a
                // no-op.
                val adapter = it_fragment.binding.continuousCheckTasksRV.adapter
                if ((adapter is TaskListAdapter<*>)) {
                    // Re-emitting the current index skips all work. A new index of 5 stores 5 and
                    // refreshes adapter positions 4 and 3.
                    if (adapter.selectedIndex != it) {
                        adapter.selectedIndex = it
                        adapter.notifyItemChanged(it - 1)
                        adapter.notifyItemChanged(it - 2)
                    }
                }
            }
            3 -> {
                val it_activity = (target as CoupleWallpaperDetailActivity)
                val it = value as Int
                val binding = it_activity.getViewBinding() as WallpaperDetailBinding
                // The Int is passed straight through as the balance shown by the coins entry
                // layout.
                binding.coinsEntryLayout.setBalanceNumber(it)
            }
            4 -> {
                val it_fragment = (target as CoupleListFragment)
                val it = value as List<ParallaxWallpaper>
                // The whole received list replaces what the adapter shows; no filtering or copying
                // happens here.
                it_fragment.adapter.submitList(it)
            }
            5 -> {
                val it_fragment = (target as CoupleWallpaperSetAsFragment)
                val it = value as Boolean
                // Platform visibility values: 0 is visible, 4 invisible but still taking space,
                // and 8 gone. So true keeps the label's space and shows the progress bar, while
                // false shows the label and removes the progress bar.
                it_fragment.binding.screenlockApplyTV.setVisibility(if (!it) 0 else 4)
                it_fragment.binding.screenlockApplyingPB.setVisibility(if (it) 0 else 8)
            }
            6 -> {
                val it_fragment = (target as ChargeAnimFragment)
                // Case 6 ignores value. The non-null assertion throws if the fragment's binding
                // has already been cleared.
                val binding = (it_fragment.binding!! as ChargeAnimFrameBinding)
                ViewUtils.show(binding.icon)
                ViewUtils.show(binding.progress)
                // Screen tracking happens only when the hosting activity implements ScreenTracker.
                // A null activity or any other type skips it silently.
                val activity = it_fragment.getActivity()
                (activity as? ScreenTracker)?.trackScreen("charge_show")
            }
            7 -> {
                val it_fragment = (target as ChildLiveFragment)
                val it = value as Wallpaper
                // The wallpaper is stored on the fragment first because every check below, and the
                // fragment's own code such as startParallax, reads the field rather than the local
                // value.
                it_fragment.wallpaper = it
                val from = LayoutInflater.from(it_fragment.requireContext())
                val wallpaper2 = it_fragment.wallpaper
                // Only one of the video or parallax layouts is inflated into flContent. Any other
                // wallpaper type hides flContent (8) and creates neither playerView nor
                // parallaxView.
                if (wallpaper2 is VideoWallpaper) {
                    val inflate = VideoBinding.inflate(
                        from,
                        (it_fragment.binding!! as ConstraintItemBinding).flContent
                    )
                    // playerView is assigned only on this path. The video branch below relies on
                    // it being set here before bindViews.
                    it_fragment.playerView = inflate.playerView
                } else if (wallpaper2 is ParallaxWallpaper) {
                    val inflate2 = ParallaxBinding.inflate(
                        from,
                        (it_fragment.binding!! as ConstraintItemBinding).flContent
                    )
                    // parallaxView is set only for parallax wallpapers; the null-safe block below
                    // depends on that.
                    it_fragment.parallaxView = inflate2.surfaceView
                } else {
                    (it_fragment.binding!! as ConstraintItemBinding).flContent.setVisibility(
                        8
                    )
                }
                // A second type check on the stored wallpaper picks the playback setup: video gets
                // a player and controller, parallax gets load listeners, and anything else gets
                // neither.
                if (it_fragment.wallpaper is VideoWallpaper) {
                    // A fresh ExoPlayer is built on every emission that carries a video wallpaper.
                    val build = ExoPlayer.Builder(it_fragment.requireContext()).build()
                    // The controller wraps the player and the fragment's viewModel. It is then
                    // registered as a lifecycle observer, so it receives the fragment's lifecycle
                    // events from here on.
                    it_fragment.liveWpController = CustomizeLiveControllerImpl(
                        build, it_fragment.viewModel
                    )
                    it_fragment.getLifecycle().addObserver(it_fragment.liveWpController)
                    val videoUrl = (it_fragment.wallpaper as VideoWallpaper).videoUrl
                    // Views are bound before setVideoUri, so the controller already holds the
                    // player view, the preview image and the progress view when the URI is handed
                    // over.
                    it_fragment.liveWpController.bindViews(
                        it_fragment.playerView,
                        (it_fragment.binding!! as ConstraintItemBinding).imageView,
                        (it_fragment.binding!! as ConstraintItemBinding).progress
                    )
                    it_fragment.liveWpController.setVideoUri(videoUrl)
                } else {
                    val wallpaper3 = it_fragment.wallpaper
                    if (wallpaper3 is ParallaxWallpaper) {
                        // The load listeners are attached before startParallax so the first load's
                        // start, end and error are all delivered. If parallaxView is null,
                        // startParallax still runs without them.
                        it_fragment.parallaxView?.let { parallaxView ->
                            parallaxView.setOnLoadStart(ShowImageAndLoadingAction(it_fragment))
                            // When the first load ends, the first-time tip action runs; load start
                            // and load error use the image and loading actions.
                            parallaxView.setOnLoadEnd(ShowFirstTimeTipAction(it_fragment))
                            parallaxView.setOnLoadError(ShowImageHideLoadingAction(it_fragment))
                        }
                        it_fragment.startParallax()
                    }
                }
                (it_fragment.getActivity() as? ScreenTracker)?.trackScreen("wallpaper")
            }
            8 -> {
                val it_activity = (target as CustomizeGravityActivity)
                val it = value as List<Nothing>
                // An empty list changes nothing, not even firstResume, so the first-time apply
                // still waits for a non-empty list.
                if (!it.isEmpty()) {
                    // The listener is reassigned, the item list is replaced wholesale and the
                    // whole selection view is refreshed, so each non-empty emission fully
                    // overwrites the previous one.
                    with(it_activity.gravitySelection) {
                        listener = GravityItemListener(it_activity)
                        items.clear()
                        items.addAll(it)
                        notifyDataSetChanged()
                    }
                    // firstResume makes applyGravitySelection run only for the first non-empty
                    // list this activity receives. Later lists only refresh the items and the
                    // bottom bar.
                    if (it_activity.firstResume) {
                        it_activity.firstResume = false
                        it_activity.applyGravitySelection()
                    }
                    // The bottom bar is refreshed after every non-empty list, including the first
                    // one after applyGravitySelection.
                    it_activity.updateBottomBar()
                }
            }
            9 -> {
                val it_activity = (target as CustomizeLiveActivity)
                val it = value as Boolean
                val binding = it_activity.getViewBinding() as HomePagerBinding
                // The Boolean directly drives the status view's loading indicator.
                binding.statusView.loadingVisible = it
            }
            10 -> {
                val it_activity = (target as WallpaperDetailActivity)
                val it = value as Boolean
                // true shows the error state on the status page and false hides it.
                it_activity.viewBinding.statusPage.errorVisible = it
            }
            11 -> {
                val it_fragment = (target as ParallaxDetailFragment)
                val it = value as Wallpaper
                // A wallpaper that is not a ParallaxWallpaper makes the whole branch a no-op.
                // Listeners, image, parallax and mystery view all stay as they were.
                val it_walls = (it as? ParallaxWallpaper)
                it_walls?.let { walls ->
                    val binding = it_fragment.binding
                    with(binding) {
                        // All three load listeners are attached to the GL surface before the
                        // background image request starts.
                        glSurfaceView.setOnLoadStart(ParallaxShowContentAction(it_fragment))
                        glSurfaceView.setOnLoadEnd(ParallaxHideContentAction(it_fragment))
                        glSurfaceView.setOnLoadError(ParallaxShowImageHideLoadingAction(it_fragment))
                        // Low-end devices skip the cross-fade, as in the photo preview.
                        val enabled = DeviceUtils.isLowEndDevice(it_fragment.requireContext())
                        // The background image uses a colour placeholder. On a low-end device,
                        // enabled is true, which means no transition and skipMemoryCache(true).
                        // Other devices get a cross-fade and may use the memory cache.
                        Glide.with(backgroundImage).load(walls.imageUrl).placeholder(
                                R.color.bg_feed_item_place_holder
                            ).transition(
                                if (enabled) GenericTransitionOptions.withNoTransition()
                                else DrawableTransitionOptions.withCrossFade()
                            ).skipMemoryCache(enabled)
                            .into(backgroundImage)
                        // The model's parallax value is copied onto the fragment for its own use.
                        it_fragment.parallax = walls.parallax
                        // mysteryView is shown exactly when hasMysteryAndUnlock is true and hidden
                        // otherwise, so a stale state from an earlier wallpaper is always
                        // overwritten.
                        if (walls.hasMysteryAndUnlock) {
                            ViewUtils.show(mysteryView)
                        } else {
                            ViewUtils.hide(mysteryView)
                        }
                    }
                }
            }
            12 -> {
                val it_activity = (target as DiyChoseBgActivity)
                val it = value as Boolean
                with((it_activity.getViewBinding() as DiyListBinding)) {
                    // While loading (true) the list is gone and the loading bar is shown. When
                    // loading ends (false) the reverse applies.
                    recyclerView.setVisibility(if (!it) 0 else 8)
                    loadingBar.setVisibility(if (it) 0 else 8)
                }
            }
            13 -> {
                val it_fragment = (target as EmojiPickerFragment)
                // A null or empty list leaves both the tabs and the adapter untouched.
                val it = value as List<Nothing>?
                if (!(it == null || it.isEmpty())) {
                    val binding2 = it_fragment.binding!! as DiyMenuBinding
                    // A new TabLayoutMediator is attached on every non-empty emission, before the
                    // group adapter receives the items.
                    TabLayoutMediator(
                        binding2.tabLayout,
                        binding2.viewPager,
                        v3_2(it_fragment, 14)
                    ).attach()
                    it_fragment.emojiGroupAdapter.setItems(it)
                }
            }
            14 -> {
                val it_fragment = (target as DiyStickerFragment)
                val it = value as List<Nothing>?
                if (!(it == null || it.isEmpty())) {
                    // Same flow as the emoji case: null or empty lists are ignored, and tabs are
                    // attached before stickerAdapter.setItems.
                    val binding2 = it_fragment.binding!! as DiyMenuBinding
                    TabLayoutMediator(
                        binding2.tabLayout,
                        binding2.viewPager,
                        CallbackDispatcher(it_fragment, 16)
                    ).attach()
                    it_fragment.stickerAdapter.setItems(it)
                }
            }
            15 -> {
                val it_activity = (target as DiyDetailActivity)
                val it = value as Boolean
                val binding = it_activity.getViewBinding() as DiyPendingBinding
                // The pending group is shown (0) for true and removed from layout (8) for false.
                binding.group.setVisibility(if (it) 0 else 8)
            }
            16 -> {
                val it_activity = (target as DiyParallaxActivity)
                val it = value as Boolean
                val binding = it_activity.getViewBinding() as DiyEditorBinding
                // The move-layer control is shown only while the value is false.
                binding.toolBar.showMoveLayer = !it
            }
            17 -> {
                // Maps wallpaperType to the label used in publish events. For example, 3 gives
                // "4d", and any value outside 1 to 5 gives "unknown".
                fun getTypeStringForEvent(activity: DiyPublishActivity): String {
                    return when (activity.wallpaperType) {
                        1 -> "photo"
                        2 -> "video"
                        3 -> "4d"
                        4 -> "gravity"
                        5 -> "story"
                        else -> "unknown"
                    }
                }
                val it_activity = (target as DiyPublishActivity)
                val it = value as Boolean
                // true means the publish succeeded. false shows the failure toast and logs a
                // "failed" event only.
                if (it) {
                    AppUtils.showToast(it_activity, R.string.diy_publish_success_toast)
                    val diyWallpaper = it_activity.diyWallpaper
                    val source = it_activity.source
                    // The published wallpaper is registered before MyWallpaperActivity is launched
                    // with the source and the "Publish" selection extras.
                    registerActivitiesFor(diyWallpaper)
                    val intent = Intent(it_activity, MyWallpaperActivity::class.java).apply {
                        putExtra("source", source)
                        putExtra("my_wallpaper_select", "Publish")
                    }
                    AppUtils.startActivitySafely(it_activity, intent)
                    // finish() comes after the new activity is started. The fields read afterwards
                    // stay accessible on the finishing activity, so logging still works.
                    it_activity.finish()
                    val nearestSource = it_activity.nearestSource
                    val typeStringForEvent = getTypeStringForEvent(it_activity)
                    // The success bundle carries the keys "source" and "type".
                    val logEvent1 = com.facebook.appevents.o_2.bundle(
                        "source" to nearestSource,
                        "type" to typeStringForEvent
                    )
                    val peType = "success"
                    AnalyticsTracker.logEvent("publish", peType, logEvent1)
                    com.facebook.appevents.o_2.logSingularEvent("publish", peType, logEvent1)
                    // The publish_success event goes to facebookLogger only when it is non-null.
                    // The two calls above log regardless.
                    val analytics2 = AnalyticsHelper.facebookLogger
                    if (analytics2 != null) {
                        analytics2.logEvent("publish_success", logEvent1)
                    }
                } else {
                    AppUtils.showToast(it_activity, R.string.diy_publish_failed_toast)
                    val nearestSource2 = it_activity.nearestSource
                    val typeStringForEvent2 = getTypeStringForEvent(it_activity)
                    // The failure bundle stores the type label under "pe" instead of the "type"
                    // key used on success.
                    val logEvent2 = Bundle().apply {
                        putString("source", nearestSource2)
                        putString("pe", typeStringForEvent2)
                    }
                    val peType2 = "failed"
                    // The failure path logs only to AnalyticsTracker, with no second or optional
                    // logger.
                    AnalyticsTracker.logEvent("publish", peType2, logEvent2)
                }
            }
            18 -> {
                val it_fragment = (target as CategoryFragment)
                // true shows the category status view and false removes it (8).
                val it = value as Boolean
                (it_fragment.binding!! as RecyclerGroupBinding).statusView.setVisibility(
                    if (it) 0 else 8
                )
            }
            19 -> {
                val it_fragment = (target as ChargeListFragment)
                // The list is handed unchanged to the charge list adapter.
                val it = value as List<Nothing>
                it_fragment.adapter.submitList(it)
            }
            20 -> {
                val it_fragment = (target as HomeFragment)
                val it = value as Boolean
                val binding = it_fragment.binding!! as MainBinding
                // The Boolean directly toggles the coin guide in the home toolbar.
                binding.toolBarLayout.coinGuideVisible = it
            }
            21 -> {
                val it_fragment = (target as MeFragment)
                val it = value as Boolean
                // Only true triggers a reload of the Me screen data; false emissions are ignored.
                if (it) it_fragment.viewModel.loadData()
            }
            22 -> {
                val it_activity = (target as StoryListActivity)
                val it = value as List<Nothing>
                // The story adapter's items are replaced wholesale and the whole list is redrawn,
                // so no partial update happens.
                with(it_activity.adapter) {
                    items.clear()
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            }
            23 -> {
                val it_fragment = (target as DorriLorWallpapersFragment)
                val it = value as Boolean
                with((it_fragment.binding!! as WallpaperListBinding)) {
                    // true means empty: the empty layout is shown and the list removed. false
                    // shows the list and hides the empty layout.
                    recyclerView.setVisibility(if (!it) 0 else 8)
                    emptyLayout.setVisibility(if (it) 0 else 8)
                }
            }
            24 -> {
                val it_fragment = (target as MyDiyFragment)
                // Only the exact string "Diy" triggers a feed reload. null or any other value does
                // nothing.
                val it = value as String?
                if (it == "Diy") {
                    it_fragment.feedViewModel.loadFeed()
                }
            }
            25 -> {
                val it_fragment = (target as WallpaperSavedFragment)
                val it = value as Boolean
                // Same empty-state toggle as the DorriLor list: true shows emptyLayout, false
                // shows recyclerView.
                with((it_fragment.binding!! as WallpaperListBinding)) {
                    recyclerView.setVisibility(if (!it) 0 else 8)
                    emptyLayout.setVisibility(if (it) 0 else 8)
                }
            }
            26 -> {
                val it_activity = (target as SettingsActivity)
                val it = value as List<Nothing>
                // An empty list hides the second card entirely, leaving its previous adapter in
                // place.
                if (it.isEmpty()) {
                    val cardView = (it_activity.getViewBinding() as CardListBinding).cardTwo
                    cardView.setVisibility(View.GONE)
                } else {
                    val cardView2 = (it_activity.getViewBinding() as CardListBinding).cardTwo
                    cardView2.setVisibility(View.VISIBLE)

                    val itemBinding = (it_activity.getViewBinding() as CardListBinding).listFour
                    // Every non-empty list gets a new SnsPageAdapter whose click handler is tied
                    // to this activity.
                    itemBinding.setAdapter(SnsPageAdapter(it, SnsClickHandler(it_activity)))
                }
            }
            27 -> {
                val it_activity = (target as PuzzleActivity)
                val it = value as StoreItem
                // The item's type, amount and price are forwarded unchanged, with the first
                // argument fixed at 2.
                it_activity.control.buyProp(2, it.type, it.amount, it.price)
            }
            28 -> {
                val it_activity = (target as CategoryContentActivity)
                val it = value as List<Nothing>
                it_activity.adapter.submitList(it)
            }
            else -> {
                // Every caseId outside 0 to 28, including negative ones, lands in this branch and
                // expects a CoinsNotEnoughFragment.
                val it_fragment = (target as CoinsNotEnoughFragment)
                val it = value as Int?
                it_fragment.binding.titleText.setText(it.toString())
                // Elvis binds tighter than >=, so a missing args means a threshold of 0. Example:
                // with a balance of 120 and lockCoinCount 100 the dialog closes, while a balance
                // of 80 keeps it open.
                if (CoinManager.getCurrentBalance() >= it_fragment.args?.lockCoinCount ?: 0) {
                    // closeAction is set before the dismiss, so the dismissal carries this reason.
                    it_fragment.closeAction = "coins_not_coin_change"
                    AnalyticsEvents.dismissDialogSafely(it_fragment)
                }
            }
        }
    }
}
