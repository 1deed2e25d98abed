/*
 * Shows the user's unpublished DIY wallpapers in a three-column grid backed by a fragment-scoped
 * FeedViewModel, and requests the feed again on every onStart. LiveData observers drive the
 * loading bar, the empty page and the adapter list. The activity-scoped MyWallpaperViewModel
 * supplies refresh events and the current title. Native ads reach the page in two ways: into the
 * empty page's container, or through loadNativeAd with no container, in which case
 * NativeAdClickCallback later inserts the ad into the list.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AdLayoutList
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsEvents
import app.binding.WallpaperListBinding
import app.click.BindingFragment
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import app.telemetry.AnalyticsTracker
import ads.MyNative
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent

class MyDiyFragment : BindingFragment<WallpaperListBinding>() {
    companion object {
    }

    val feedViewModel by viewModels<FeedViewModel>()
    private val myWallpaperViewModel by activityViewModels<MyWallpaperViewModel>()
    var source: String = ""
    /**
     * Initialized once per fragment instance, so the adapter and its list outlive a recreated
     * view.
     */
    val adapter = FeedAdapter(5, AdLayoutList(5))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperListBinding {
        return WallpaperListBinding.inflate(inflater, container)
    }

    override fun initViews() {
        binding.emptyLayout.run {
            startClick = {
                myWallpaperViewModel.refreshEventSource.value = SingleEvent(-1)
            }
            // When MyNative.isReady() is true, MyNative shows its ad here. Otherwise a new load
            // starts for this container.
            addNativeAdCallBack = { nativeAdContainer ->
                if (MyNative.isReady()) {
                    MyNative.show(viewLifecycleOwner.lifecycle, nativeAdContainer)
                } else {
                    loadNativeAd(nativeAdContainer)
                }
            }
            // Inside run, this is the empty layout, so the layout itself observes the view
            // lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        // Only DiyWallpaper items open the detail screen, but the click event is logged for any
        // item.
        adapter.onItemClick = { item ->
            when (item) {
                is DiyWallpaper -> {
                    DiyDetailActivity.start(requireActivity(), source, item)
                }
            }
            AnalyticsTracker.logEvent("diy", "w_click", null)
        }
        myDiyViewModel.loadingState.observe(viewLifecycleOwner) {
            binding.loadingBar.isVisible = it
        }
        myDiyViewModel.errorState.observe(viewLifecycleOwner) {
            binding.emptyLayout.isVisible = it
        }
        myDiyViewModel.feedState.observe(viewLifecycleOwner) {
            adapter.submitList(it.first.toMutableList())
            binding.recyclerView.setItemViewCacheSize(it.first.size)
            // An empty list (the last unpublished DIY gone) keeps the empty page: the error state and
            // this list may reach a restarted page in either order.
            binding.emptyLayout.isVisible = it.first.isEmpty()
        }
        // Loads an ad with no container, so NativeAdClickCallback puts it into the feed list
        // rather than the empty page.
        myDiyViewModel.uiEvent.observe(viewLifecycleOwner, EventObserver {
            loadNativeAd(null)
        })
        myWallpaperViewModel.title.observe(viewLifecycleOwner) {
            // Logs the DIY show event only when the shared title matches the DIY tab string,
            // passing the current item count.
            if (it == getString(R.string.diy)) {
                AnalyticsEvents.logDiyShow(adapter.itemCount, source)
            }
        }
    }

    val myDiyViewModel: FeedViewModel get() = feedViewModel

    private fun loadNativeAd(nativeAdContainer: ViewGroup?) {
        // Registers the callback before showing, so its onAdClosed knows which container, if any,
        // this load was for.
        MyNative.addListener(NativeAdClickCallback(this, nativeAdContainer))
        MyNative.show(requireActivity())
    }

    override fun initData(savedInstanceState: Bundle?) {
        source = arguments?.getString("source") ?: ""
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@MyDiyFragment.adapter
            setHasFixedSize(true)
        }
        with(binding.recyclerView.layoutManager) {
            if (this is GridLayoutManager) {
                // Wallpapers fill one of the three columns; any other item, such as a native ad,
                // spans the whole row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item = adapter.getItemAt(position)
                        return when (item) {
                            is ItemWallpaper, is DiyWallpaper -> {
                                1
                            }

                            else -> {
                                3
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the feed is requested again each time the fragment becomes
        // visible.
        myDiyViewModel.loadFeed()
    }
}
