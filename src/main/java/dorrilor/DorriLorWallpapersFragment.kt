/*
 * Shows the saved couple wallpapers in a three-column grid fed by DorriLorWallpapersViewModel,
 * whose LiveData also drives the loading bar and the empty layout. Each onStart reloads the list.
 * When the view model finds no fresh native ad, its retry event shows one from the activity and
 * registers a DorriLorAdListener, whose close callback adds the ad to the list. The empty layout
 * asks for its own ad and gets it at once if MyNative is ready. Tapping a couple wallpaper opens
 * its detail screen.
 */
package dorrilor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AdLayoutList
import androidx.recyclerview.widget.GridLayoutManager
import ads.MyNative
import app.ads2.AdManager
import app.binding.WallpaperListBinding
import app.click.BindingFragment
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity
import ui.viewmodel.EventObserver

class DorriLorWallpapersFragment : BindingFragment<WallpaperListBinding>() {
    /**
     * Scoped to this fragment; DorriLorAdListener reads and writes its wallpapers LiveData
     * directly through this property.
     */
    val viewModel by viewModels<DorriLorWallpapersViewModel> { o_2.viewModelFactory(this) }
    /**
     * Shared with the host activity; the empty layout's start action posts scroll position 2 to
     * it.
     */
    private val coupleViewModel by activityViewModels<MyWallpaperViewModel>()

    private val adapterList = AdLayoutList(5)
    val adapter = FeedAdapter(2, adapterList)
    /**
     * Set from the "source" argument in initData, or empty when that argument is missing.
     */
    var source: String = ""

    companion object {
        /**
         * Adds a new listener on every call before showing the ad from the activity. The listener
         * acts only when that ad closes: a null container adds the ad to the list, while a group
         * receives the ad in that group.
         */
        private fun showNativeAd(fragment: DorriLorWallpapersFragment, container: ViewGroup?) {
            MyNative.addListener(DorriLorAdListener(fragment, container))
            MyNative.show(fragment.requireActivity())
        }
    }

    override fun initViews() {
        binding.emptyLayout.startClick = {
            coupleViewModel.postScrollPosition(2)
        }
        val emptyLayout = binding.emptyLayout
        emptyLayout.addNativeAdCallBack = { viewGroup ->
            if (MyNative.isReady()) {
                MyNative.show(viewLifecycleOwner.lifecycle, viewGroup)
            } else {
                showNativeAd(this, viewGroup)
            }
        }
        // Tied to the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(emptyLayout)

        adapter.onItemClick = {
            if (it is CoupleWallpaper) {
                val intent = Intent(requireActivity(), CoupleWallpaperDetailActivity::class.java)
                intent.putExtra("couple_wallpaper", it)
                startActivity(intent)
            }
        }
        viewModel.loadingStateView.observe(viewLifecycleOwner) { loading ->
            binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.emptyStateView.observe(viewLifecycleOwner) { empty ->
            binding.emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE
        }
        // Only the list half of the pair is used; the Boolean is ignored here.
        viewModel.wallpapersView.observe(viewLifecycleOwner) {
            adapter.submitList(it.first)
        }
        // Raised by loadSavedWallpapers when no fresh native ad was cached; the null container
        // means the ad will be added to the list once the shown ad closes.
        viewModel.retryEventView.observe(viewLifecycleOwner, EventObserver {
            showNativeAd(this, null)
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WallpaperListBinding {
        return WallpaperListBinding.inflate(inflater, container)
    }

    override fun initData(savedInstanceState: Bundle?) {
        source = arguments?.getString("source") ?: ""

        // Three spans per row match the span sizes below: 1 for each wallpaper, so three fit per
        // row, and 3 for a full-width item.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        // Wallpaper items take one column, anything else (such as ads) the full row.
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = adapter.getItemAt(position)
                    return if (item is Wallpaper ||
                        item is ItemWallpaper ||
                        item is DiyWallpaper ||
                        item is CoupleWallpaper
                    ) {
                        1
                    } else {
                        3
                    }
                }
            }
    }

    /**
     * Runs on every start, so the history is read again each time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        viewModel.loadSavedWallpapers()
    }

    override fun onDestroy() {
        // Asks the "my_native" adapter to load again before the list of ad layouts is cleared.
        AdManager.adapters.firstOrNull { it.oid == "my_native" }?.load()
        adapterList.clear()
        super.onDestroy()
    }
}
