/*
 * Shows the user's charge pack history as a three-column grid and opens a detail screen when a
 * pack is tapped. The fragment-scoped WallpaperViewModel reloads the history on each onStart.
 * initViews wires its loading, empty, list and error LiveData to the progress bar, the empty view
 * and FeedAdapter. When the view model finds no fresh native ad it fires an error event.
 * showNativeAd then registers a NativeAdCallback and shows MyNative, and when that ad closes the
 * callback inserts an ad row into the same list.
 */
package app.charge.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.AdLayoutList
import androidx.recyclerview.widget.GridLayoutManager
import app.ads2.AdManager
import app.binding.WallpaperListBinding
import app.click.BindingFragment
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import ads.MyNative
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import ui.viewmodel.EventObserver

class ChargePacksFragment : BindingFragment<WallpaperListBinding>() {

    /**
     * Public so NativeAdCallback can reach feedItemsState; scoped to this fragment, unlike
     * chargeViewModel, which is shared with the activity.
     */
    val feedViewModel by viewModels<WallpaperViewModel> {
        o_2.viewModelFactory(this)
    }
    private val chargeViewModel by activityViewModels<MyWallpaperViewModel>()
    /**
     * Shared with FeedAdapter and cleared in onDestroy.
     */
    private val viewPool = AdLayoutList(5)
    val adapter = FeedAdapter(1, viewPool)
    var source: String = ""

    override fun initViews() {
        val binding = binding as WallpaperListBinding

        val emptyView = binding.emptyLayout
        // The empty-state button asks the shared view model to scroll to position 1.
        emptyView.startClick = {
            chargeViewModel.postScrollPosition(1)
        }
        // If MyNative has an ad ready it goes straight into the given container; otherwise
        // showNativeAd attaches a callback that fills the container once the shown ad closes.
        emptyView.addNativeAdCallBack = {
            if (MyNative.isReady()) {
                MyNative.show(viewLifecycleOwner.lifecycle, it)
            } else {
                showNativeAd(it)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(emptyView)
        adapter.onItemClick = {
            if (it is ChargePackItem) {
                // Section layout 4 opens ChargeDetailSingleActivity and any other layout opens
                // ChargeDetailActivity; both receive the pack under charge_pack_item.
                val clazz =
                    if (it.requireSectionItem().layout == 4)
                        ChargeDetailSingleActivity::class.java else ChargeDetailActivity::class.java

                val intent = Intent(requireActivity(), clazz)
                intent.putExtra("charge_pack_item", it)
                startActivity(intent)
            }
        }
        feedViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingBar.isVisible = isLoading
        }
        feedViewModel.empty.observe(viewLifecycleOwner) { isEmpty ->
            emptyView.isVisible = isEmpty
        }
        // The Boolean half of the pair is ignored here.
        feedViewModel.feedItems.observe(viewLifecycleOwner) { (items, _) ->
            adapter.submitList(items)
        }
        feedViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            showNativeAd(null)
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Missing arguments or a missing key leave source empty.
        source = arguments?.getString("source") ?: ""

        val binding = binding as WallpaperListBinding
        val recyclerView = binding.recyclerView
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Wallpaper-like items take one column, everything else spans the whole row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example: a ChargePackItem takes 1 of the 3 columns, while a NativeItem falls to
                // else and spans all 3.
                override fun getSpanSize(position: Int): Int {
                    val feedItem = adapter.getItemAt(position)
                    return when (feedItem) {
                        is Wallpaper, is ItemWallpaper, is DiyWallpaper, is ChargePackItem -> 1
                        else -> 3
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = WallpaperListBinding.inflate(inflater, container)

    override fun onDestroy() {
        AdManager.adapters.firstOrNull { it.oid == "my_native" }?.load()
        viewPool.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        feedViewModel.loadMyChargePackHistory()
    }

    private fun showNativeAd(container: ViewGroup?) {
        MyNative.addListener(NativeAdCallback(this, container))
        MyNative.show(requireActivity())
    }

    companion object
}
