/*
 * Shows the user's published wallpapers in a three-column grid backed by FeedViewModel. Each
 * onStart reloads the list, and scrolling to the end pages in more items. Observers turn the view
 * model's state into the adapter list, the loading bar and the empty page. They also react to its
 * ad event by showing an interstitial-style native ad through PublishAdCallback. Clicks open the
 * detail screen with the source taken from the arguments.
 */
package app.feed2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AdLayoutList
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.WallpaperListBinding
import app.click.BindingFragment
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import app.telemetry.AnalyticsTracker
import app.ui.motion.EndlessScrollListener
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent
import app.wallpaper.util.LoggingExceptionHandler
import app.wallpaper.util.tryLaunch
import ads.MyNative
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import kotlinx.coroutines.launch

class PublishedFragment : BindingFragment<WallpaperListBinding>() {

    val publishViewModel: FeedViewModel by viewModels { o_2.viewModelFactory(this) }
    private val myWallpaperViewModel: MyWallpaperViewModel by activityViewModels()

    val adapter = FeedAdapter(4, AdLayoutList(5))

    /**
     * Filled from the arguments in initData; every click passes it to the detail screen.
     */
    var source = ""

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        WallpaperListBinding.inflate(layoutInflater, container)

    override fun initViews() {
        binding.emptyLayout.startClick = {
            myWallpaperViewModel.shareEventSource.value = SingleEvent(Pair("Publish", "Diy"))
        }
        // Fills the empty page's ad slot: a ready native ad is shown directly. Otherwise a show is
        // started, and its close callback renders into this slot.
        binding.emptyLayout.addNativeAdCallBack = { ls ->
            if (MyNative.isReady()) {
                MyNative.show(viewLifecycleOwner.lifecycle, ls)
            } else {
                showAd(ls)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(binding.emptyLayout)

        // Refreshing and loading both drive the same bar, so whichever of the two changes last
        // decides whether it is visible.
        publishViewModel.refreshing.observe(viewLifecycleOwner) {
            binding.loadingBar.isVisible = it
        }

        publishViewModel.loading.observe(viewLifecycleOwner) {
            binding.loadingBar.isVisible = it
        }

        publishViewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it.toMutableList())
            // An empty list (nothing published) shows the empty page, as My DIY does.
            binding.emptyLayout.isVisible = it.isEmpty()
        }

        // Fired by initPublishList when no fresh native ad was available to insert into the list.
        publishViewModel.events
            .observe(viewLifecycleOwner, EventObserver {
                showAd(null)
            })

        adapter.onItemClick = { item ->
            AnalyticsTracker.logEvent("published", "w_click", null)
            when (item) {
                is ItemWallpaper -> {
                    // If the adapter has no key for the item, nothing is launched.
                    adapter.keyOf(item)?.let {
                        val intent = DiyDetailActivity.createIntent(
                            requireActivity(), source, it
                        )
                        launcher.tryLaunch(intent)
                    }
                }

                is DiyWallpaper -> {
                    DiyDetailActivity.start(requireActivity(), source, item)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        source = arguments?.getString("source").orEmpty()

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@PublishedFragment.adapter
            setHasFixedSize(true)
            // Each end-of-scroll trigger starts a coroutine, and loadMore's own guards drop calls
            // made while a load is running.
            addOnScrollListener(EndlessScrollListener {
                publishViewModel.viewModelScope.launch(LoggingExceptionHandler.instance) {
                    publishViewModel.loadMore()
                }
            })
        }

        // Only wallpaper cells share a row; every other item spans the full width.
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.let { manager ->
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val isFullSpan = when (adapter.getItemAt(position)) {
                        is ItemWallpaper, is DiyWallpaper -> false
                        else -> true
                    }
                    // With 3 spans, wallpapers sit three to a row, while a native ad or the
                    // loading row takes the whole row.
                    return if (isFullSpan) 3 else 1
                }
            }
        }

        // Counts whatever the adapter holds at setup time, before onStart starts the load.
        val itemCount = adapter.itemCount
        val bundle = Bundle()
        bundle.putString("source", "main")
        bundle.putString("cnt", itemCount.toString())
        AnalyticsTracker.logEvent("published", "show", bundle)
    }

    override fun onStart() {
        super.onStart()
        // Reloads every time the fragment starts. The load runs in viewModelScope, so it is not
        // cancelled along with the view.
        publishViewModel.viewModelScope.launch(LoggingExceptionHandler.instance) {
            initPublishList(publishViewModel)
        }
    }

    private fun showAd(adContainer: ViewGroup?) {
        // A new listener is added on every call, and each one keeps a reference to this fragment
        // and container.
        MyNative.addListener(PublishAdCallback(this, adContainer))
        MyNative.show(requireActivity())
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires; the result is ignored.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    companion object
}
