/*
 * Shows a wallpaper feed in a six-column grid, backed by a WallpapersViewModel built for the page
 * named in the fragment arguments. initViews wires the adapter, span lookup and scroll listener,
 * then observes view model events that open wallpaper details, reload data, open store pages or go
 * to action handlers. initData reads the page, adopts a view pool the parent offers and hooks up
 * retry. On resume, native ad placeholders near the visible rows are swapped for a loaded ad, and
 * for VIP users actions and ad entries are stripped from the feed.
 */
package app.feed3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.AdLayoutList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.AdManager
import app.click.BindingFragment
import com.chartboost.sdk.impl.v3_2
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.feed.FeedAction
import com.tallatro.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.WallpaperPage
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.views.StatusPageView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.StatusRecyclerBinding
import injection.RepositoryHolder
import events.AppEvents
import app.wallpaper.util.ObserverDispatcher
import app.wallpaper.util.tryLaunch
import app.util2.SystemUtils
import app.core.AppSetupHelper
import com.tallatro.wallpaper.misc.util.autoCleared
import app.clicklisteners.LiveDataObserver
import app.clicklisteners.DispatchingObserver2
import app.main.RedDotState
import app.common.putSource
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.analytics.openDetail
import ui.viewmodel.SingleEvent
import ui.viewmodel.EventObserver
import ui.viewmodel.KeywordViewModelFactory as WallpapersViewModelFactory

class FeedFragment : BindingFragment<StatusRecyclerBinding>() {

    /**
     * Built lazily on first access, and the factory reads page at that moment, so page must
     * already hold the argument value or the view model is made for "home".
     */
    val viewModel: WallpapersViewModel by viewModels {
        val app = requireContext().applicationContext as WallpaperApplication
        // The repository is created once and shared through the service locator.
        var repository = RepositoryHolder.repository
        // Only the first fragment to get here builds the repository from local and remote sources;
        // storing it makes every later lookup skip this branch.
        if (repository == null) {
            val appContext = app.applicationContext
            repository = DefaultWallpapersRepository(
                WallpapersLocalDataSource(appContext),
                WallpapersRemoteDataSource(appContext)
            )
            RepositoryHolder.repository = repository
        }
        WallpapersViewModelFactory(page, repository)
    }

    var page: String = "home"
    var listAdapter: FeedAdapter by autoCleared()
    /**
     * Created with 5 and handed to FeedAdapter; it outlives the view and is only cleared in
     * onDestroy.
     */
    val sharedPool = AdLayoutList(5)

    /**
     * Registered as a property so it exists before the fragment is created, as the Activity Result
     * API requires; every detail launch below goes through it.
     */
    val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        v3_2(this, 17)
    )

    override fun initViews() {
        listAdapter = FeedAdapter(viewLifecycleOwner, viewModel, sharedPool).apply {
            multipleCallback = BannerClickHandler(this@FeedFragment)
            actionListener = ActionListener(this@FeedFragment)
        }

        binding.wallpapersRecyclerView.apply {
            adapter = listAdapter
            setHasFixedSize(true)
        }
        val layoutManager = binding.wallpapersRecyclerView.layoutManager
        // Span sizes are counted out of 6, so an item given 6 fills a row, one given 3 takes half
        // and one given 2 takes a third.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount = 6
            // Set our custom span size lookup.
            layoutManager.spanSizeLookup = FeedSpanSizeLookup(this, layoutManager)
        }
        // This cast assumes a GridLayoutManager and throws ClassCastException otherwise, unlike
        // the guarded check above.
        val manager = binding.wallpapersRecyclerView.layoutManager as GridLayoutManager
        binding.wallpapersRecyclerView.addOnScrollListener(FeedScrollListener(manager, this))

        viewModel.feedItems.observe(viewLifecycleOwner, WallpaperListObserver(this, 1))
        viewModel.loadingState.observe(viewLifecycleOwner, WallpaperListObserver(this, 0))
        // openDetail gets two paths: one builds a detail intent carrying the source and the
        // wallpaper key, the other launches an intent openDetail supplies. Both use
        // detailLauncher, and the click is logged after openDetail returns either way.
        viewModel.wallpaperClickEvent.observe(viewLifecycleOwner, EventObserver { wallpaper ->
            val source = WallpaperPage.toSource(page)
            ActivityScopeUtils.openDetail(requireActivity(), source, wallpaper, {
                val intent = Intent(requireContext(), WallpaperDetailActivity::class.java)
                intent.putSource(source)
                intent.putExtra("wallpaper_key", wallpaper.key)
                detailLauncher.tryLaunch(intent)
            }, { intent -> detailLauncher.tryLaunch(intent) })
            AnalyticsEvents.logMainWallpaperClick(wallpaper, source)
        })
        // Retry and other refresh requests end here, so every reload runs through loadInitial.
        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.loadInitial()
        })
        viewModel.pairEvent.observe(viewLifecycleOwner, EventObserver {
            SystemUtils.openStorePage(requireContext(), it.first, it.second)
        })
        viewModel.stringEvent.observe(viewLifecycleOwner, EventObserver(LaunchPackageAction(this)))
        viewModel.intEvent.observe(viewLifecycleOwner, EventObserver(PageIndexAction(this)))

        RedDotState.instance.checkInRedDotState.observe(viewLifecycleOwner, DispatchingObserver2(this,
            16
        ))
        RedDotState.instance.luckyRedDotState.observe(viewLifecycleOwner, LiveDataObserver(this,
            11
        ))
        RedDotState.instance.firstLauncherRedDotState.observe(viewLifecycleOwner, ObserverDispatcher(this,
            12
        ))
        AppEvents.refreshEvent.observe(viewLifecycleOwner, StatusPageObserver(this, 1))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing bundle and a missing key both fall back to "home".
        page = arguments?.getString("PAGE", "home") ?: "home"

        binding.run {
            wallpapersRecyclerView.updatePadding(bottom = 0)
            // The parent fragment may share its view pool through its view's tag.
            val pool = parentFragment?.view?.tag
            // Any other tag value, or no parent, leaves the RecyclerView with its own pool.
            if (pool is RecyclerView.RecycledViewPool) {
                wallpapersRecyclerView.setRecycledViewPool(pool)
            }

            // Clearing the loading flag first, then firing refreshEvent, which the observer in
            // initViews turns into loadInitial.
            pageLayout.retryListener = {
                viewModel.loadingState.value = false
                viewModel.refreshEvent.value = SingleEvent(Unit)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StatusRecyclerBinding {
        val root = inflater.inflate(R.layout.wallpapers_fragment, container, false)
        // id tracks the lookup in progress; if statusPage exists but the list is missing, the
        // exception names wallpapersRecyclerView.
        var id = R.id.statusPage
        val statusPage = ViewBindings.findChildViewById<StatusPageView>(root, id)
        if (statusPage != null) {
            id = R.id.wallpapersRecyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, id)
            if (recyclerView != null) {
                return StatusRecyclerBinding(root as FrameLayout, statusPage, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // The pool lives as long as the fragment, not its view, so it is emptied only here.
        sharedPool.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is destroyed keeps the RecyclerView from holding
        // it past the view lifecycle.
        binding.wallpapersRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Set on pause and cleared on resume, so it is true exactly while the fragment is paused.
        viewModel.paused = true
    }

    override fun onResume() {
        super.onResume()
        viewModel.paused = false
        val rv = binding.wallpapersRecyclerView
        // Ads are swapped only while the list is at rest, so the list is not replaced mid-scroll.
        if (rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            preloadNativeAds(rv)
        }
        // isInitialized is checked first so isVip is asked only after setup has run.
        if (AppSetupHelper.isInitialized && AppSetupHelper.isVip()) {
            val items = viewModel.feedItems.value
            if (items != null) {
                try {
                    // Drop actions and ad entries from the feed.
                    val list = items.filter {
                        it !is FeedAction && it !is NativeItem && it !is NativeItemPlaceholder
                    }
                    list.updateMysteryWallpaperForSubscribe()
                    // Observers then redraw without those entries. An exception before this line
                    // leaves the feed unchanged.
                    viewModel.feedItems.value = list
                } catch (e: Exception) {
                }
            }
        }
    }

    // Replaces native ad placeholders near the visible range with a loaded native ad.
    fun preloadNativeAds(view: RecyclerView) {
        val layoutManager = view.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        // With first visible 3 and last visible 8, positions -7 through 18 are checked; negative
        // and too-large ones fail the range test below.
        val radius = 10
        val fp = layoutManager.findFirstVisibleItemPosition()
        val lp = layoutManager.findLastVisibleItemPosition()
        val start = fp - radius
        val end = lp + radius

        for (i in start..end) {
            // Only positions the adapter holds and that still show a placeholder qualify.
            if (i in 0 until listAdapter.itemCount
                && listAdapter.getFeedItem(i) is NativeItemPlaceholder
            ) {
                val adName = "wallpaper_feed_native"
                // The ad comes from the adapter whose oid matches; a missing adapter, no format or
                // a format that is not fresh leaves the placeholder as it is.
                val adFormat = AdManager.adapters.firstOrNull { it.oid == adName }?.getFormat()
                val adItem = if (adFormat != null && adFormat.isFresh) adFormat.ad else null
                if (adItem is NativeAd) {
                    // Every placeholder in the window gets a NativeItem around the same ad object.
                    val newData = NativeItem(adItem)
                    val items = viewModel.feedItems.value
                    if (items != null && i in items.indices) {
                        // Each swap posts a fresh copy, and the next pass reads that updated
                        // value, so earlier swaps are kept.
                        val nsItems = ArrayList(items)
                        nsItems[i] = newData
                        viewModel.feedItems.value = nsItems
                    }
                }
            }
        }
    }

    /**
     * Tags the bundle with requestKey under "result_home" and posts it on the activity's fragment
     * manager, so any listener for "request_home_feed" there receives it.
     */
    fun publishResult(requestKey: String, result: Bundle) {
        result.putString("result_home", requestKey)
        requireActivity().supportFragmentManager.setFragmentResult(
            "request_home_feed",
            result
        )
    }

    fun refreshHomeItems() {
        // Only the home page rebinds its first 3 positions, 0 through 2; other pages do nothing.
        if (page == "home") {
            listAdapter.notifyItemRangeChanged(0, 3)
        }
    }

    companion object
}
