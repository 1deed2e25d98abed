/*
 * Shows the wallpaper history in a three-column grid and wires native ads into both the list and
 * the empty-state layout. onStart asks the view model to reload. initViews observes its loading,
 * empty and list LiveData, and its one-shot event triggers showNativeAd with no container. Item
 * clicks are forwarded to the activity-scoped MyWallpaperViewModel as OpenDetailsData. onDestroy
 * calls load on the adapter whose oid is "my_native" before clearing adManager.
 */
package app.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AdLayoutList
import androidx.recyclerview.widget.GridLayoutManager
import app.ads2.AdManager
import app.analytics.AnalyticsEvents
import app.dispatch.ViewUtils
import app.binding.WallpaperListBinding
import app.click.BindingFragment
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import app.mywallpaper.OpenDetailsData
import ads.MyNative
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent

internal class WallpaperSavedFragment : BindingFragment<WallpaperListBinding>() {

    /**
     * Built through a supplied factory and scoped to this fragment, while sharedViewModel is
     * shared with the hosting activity.
     */
    val viewModel: WallpaperSavedViewModel by viewModels { o_2.viewModelFactory(this) }
    private val sharedViewModel: MyWallpaperViewModel by activityViewModels()

    private val adManager = AdLayoutList(5)
    val feedAdapter = FeedAdapter(0, adManager)
    var source: String = ""

    companion object{

        /**
         * Registers a new NativeAdLoadCallback before requesting the ad from the activity, so its
         * onAdClosed acts on this fragment and container.
         */
        fun showNativeAd(fragment: WallpaperSavedFragment, container: ViewGroup?){
            MyNative.addListener(NativeAdLoadCallback(fragment, container))
            MyNative.show(fragment.requireActivity())
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WallpaperListBinding.inflate(inflater, container)

    override fun initViews() {

        binding.emptyLayout.apply {
            startClick = {
                sharedViewModel.postScrollPosition(0)
            }
            // If an ad is already ready, it goes straight into the empty-state container.
            // Otherwise one is requested and shown there later by NativeAdLoadCallback.
            addNativeAdCallBack = { container ->
                if (MyNative.isReady()) {
                    MyNative.show(viewLifecycleOwner.lifecycle, container)
                } else {
                    showNativeAd(this@WallpaperSavedFragment, container)
                }
            }
            // Inside apply, this is emptyLayout, so the empty layout itself observes the view
            // lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }

        feedAdapter.onItemClick = {
            feedAdapter.keyOf(it)?.let { key ->
                val bundle = if (it is ItemWallpaper) ViewUtils.createBundle(it, source, null) else Bundle.EMPTY
                sharedViewModel.diyEventSource.value = SingleEvent(OpenDetailsData(0, key, it, bundle))
            }
        }

        viewModel.isLoadingLiveData.observe(viewLifecycleOwner, app.clicklisteners.DispatchingObserver(this, 21))
        viewModel.isEmptyLiveData.observe(viewLifecycleOwner, app.clicklisteners.ObserverDispatcher(this, 25))
        viewModel.wallpapersLiveDataPublic.observe(viewLifecycleOwner, app.clicklisteners.DispatchingObserver2(this, 21))
        viewModel.eventLiveDataPublic.observe(viewLifecycleOwner, EventObserver {
            showNativeAd(this, null)
        })

    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing arguments bundle or source key gives an empty string.
        source = arguments?.getString("source").orEmpty()

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = feedAdapter
            setHasFixedSize(true)

            val layoutManager = layoutManager
            if (layoutManager is GridLayoutManager) {
                // Wallpapers take one column, any other item spans the whole row
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // For example, a NativeItem falls to the else branch and returns 3, filling a
                    // whole row, while three wallpapers side by side return 1 each.
                    override fun getSpanSize(position: Int): Int {
                        return when (feedAdapter.getItemAt(position)) {
                            is Wallpaper, is ItemWallpaper, is DiyWallpaper -> 1
                            else -> 3
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.getSavedWallpaper()
    }

    override fun onDestroy() {
        // Asks the native-ad adapter to load again before adManager is cleared.
        AdManager.adapters.find { it.oid == "my_native" }?.let {
            it.load()
        }
        adManager.clear()
        super.onDestroy()
    }

}
