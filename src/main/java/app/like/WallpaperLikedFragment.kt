/*
 * Shows the user's liked wallpapers in a three-column grid that can also hold native ads. An
 * empty-state layout and a toast event both request native ads through showNativeAd, and
 * LikedAdCallback then places the ad. Item taps become details events on the activity-scoped view
 * model. The liked list reloads on every start, and on destroy the shared view pool is cleared and
 * the "my_native" adapter is asked to load.
 */
package app.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AdLayoutList
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads2.AdManager
import app.binding.WallpaperListBinding
import app.click.BindingFragment
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.LiveDataObserver
import app.dispatch.ViewUtils
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import app.mywallpaper.OpenDetailsData
import app.wallpaper.util.ObserverDispatcher
import ads.MyNative
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import kotlinx.coroutines.launch

class WallpaperLikedFragment : BindingFragment<WallpaperListBinding>() {
    /**
     * Built through a custom factory so the view model gets its repository constructor argument.
     */
    val likedViewModel by viewModels<WallpaperLikedViewModel> { o_2.viewModelFactory(this) }
    private val feedViewModel by activityViewModels<MyWallpaperViewModel>()
    /**
     * Shared with the adapter and emptied in onDestroy.
     */
    private val viewPool = AdLayoutList(5)
    val feedAdapter = FeedAdapter(3, viewPool)
    var source: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WallpaperListBinding.inflate(inflater, container)

    override fun initViews() {
        binding.emptyLayout.apply {
            startClick = {
                feedViewModel.postScrollPosition(3)
            }
            // A ready ad is shown directly, otherwise a LikedAdCallback is registered so the ad
            // fills this layout after the current ad closes.
            addNativeAdCallBack = { nativeAdLayout ->
                if (MyNative.isReady()) {
                    MyNative.show(viewLifecycleOwner.lifecycle, nativeAdLayout)
                } else {
                    showNativeAd(this@WallpaperLikedFragment, nativeAdLayout)
                }
            }
        }.also { layout ->
            viewLifecycleOwner.lifecycle.addObserver(layout)
        }
        // Items the adapter has no key for are ignored, and anything other than an ItemWallpaper
        // opens details with Bundle.EMPTY.
        feedAdapter.onItemClick = { item ->
            val key = feedAdapter.keyOf(item)
            if (key != null) {
                val bundle =
                    (item as? ItemWallpaper)?.let { ViewUtils.createBundle(it, source, null) }
                        ?: Bundle.EMPTY
                val event = SingleEvent(OpenDetailsData(3, key, item, bundle))
                // Posting to the activity-scoped view model lets the host, not this fragment, act
                // on the details event.
                feedViewModel.diyEventSource.value = event
            }
        }
        likedViewModel.run {
            likeEnabledLive.observe(viewLifecycleOwner, LiveDataObserver(this@WallpaperLikedFragment, 19))
            showLoadingLive.observe(viewLifecycleOwner, ObserverDispatcher(this@WallpaperLikedFragment, 18))
            feedItemsLive.observe(viewLifecycleOwner, DispatchingObserver(this@WallpaperLikedFragment, 20))
            // Calls showNativeAd without a layout, so the closing ad goes through
            // LikedAdCallback's feed-insertion path.
            toastEventsLive.observe(viewLifecycleOwner, EventObserver {
                showNativeAd(this@WallpaperLikedFragment)
            })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing "source" argument leaves an empty string, which is passed into every details
        // bundle.
        source = arguments?.getString("source") ?: ""
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = feedAdapter
            setHasFixedSize(true)
            // Wallpaper cells take one column, every other item spans the full row
            (layoutManager as? GridLayoutManager)?.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // Wallpaper-type items return 1, so three fill a row; any other type, such as
                    // an ad, returns 3 and fills its row alone.
                    override fun getSpanSize(position: Int): Int {
                        return when (feedAdapter.getItemAt(position)) {
                            is Wallpaper, is ItemWallpaper, is DiyWallpaper -> 1
                            else -> 3
                        }
                    }
                }
        }
    }

    override fun onStart() {
        super.onStart()
        val viewModel = likedViewModel
        // Runs on every onStart, not once, so the list is reloaded each time the fragment becomes
        // visible again.
        viewModel.viewModelScope.launch { viewModel.loadLikedWallpapers() }
    }

    override fun onDestroy() {
        // Asks the "my_native" adapter to load if it is registered; a missing adapter is skipped
        // by the safe call.
        AdManager.adapters.find { it.oid == "my_native" }.also {
            it?.load()
        }
        viewPool.clear()
        super.onDestroy()
    }

    companion object {
        fun showNativeAd(
            fragment: WallpaperLikedFragment,
            layout: ViewGroup? = null,
        ) {
            // A new listener is added on each call, then the ad is shown over the activity.
            MyNative.addListener(LikedAdCallback(fragment, layout))
            MyNative.show(fragment.requireActivity())
        }
    }
}
