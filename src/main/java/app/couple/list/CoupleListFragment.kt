/*
 * Shows a paged list of couple wallpapers and opens a detail screen when one is tapped. A
 * CoupleListViewModel supplies the items, loading, empty and retry states as LiveData, which
 * initViews binds to the list adapter and the status page. A PaginationScrollListener asks the
 * same view model for more pages as the list scrolls. initData wires the toolbar to the activity's
 * lifecycle, the coin balance and the first-launch guide, and sets up the RecyclerView.
 * createBinding builds the view binding by hand from the inflated layout, and onDestroyView
 * detaches the adapter before the view goes.
 */
package app.couple.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MainListBinding
import app.click.BindingFragment
import app.coins.CoinManager
import app.main.RedDotState
import app.util.AppUtils
import app.helper.DelayHelper
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity
import com.tallatro.wallpaper.ui.main.ToolBarLayout
import com.tallatro.wallpaper.ui.views.StatusPageView
import cool.wallpapers.themes.widget.icon.background.pack.R
import feed.adapter.FeedItemAdapter
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent

class CoupleListFragment : BindingFragment<MainListBinding>() {

    companion object

    val viewModel by viewModels<CoupleListViewModel>(factoryProducer = { o_2.viewModelFactory(this) })

    /**
     * Held as a field, so it outlives each view. Taps on items that are not a CoupleWallpaper do
     * nothing, and a tapped CoupleWallpaper is passed to the detail screen under the
     * "couple_wallpaper" extra.
     */
    val adapter = FeedItemAdapter({ item ->
        if (item is CoupleWallpaper) {
            startActivity(Intent(requireActivity(),CoupleWallpaperDetailActivity::class.java).apply {
                putExtra("couple_wallpaper",item)
            })
        }
    }, 0)

    override fun initViews() {
        // Retry clears the empty flag first and then fires a one-shot event. The retryView
        // observer below turns that event into loadInitial, which returns at once if items are
        // already loaded.
        binding.statusPage.retryListener = {
            viewModel.empty.value = false
            viewModel.retry.value = SingleEvent(Unit)
        }
        viewModel.itemsView.observe(viewLifecycleOwner, Observer {
            // An empty list is ignored, so the adapter keeps showing whatever it had before.
            if (it.isEmpty()) return@Observer
            adapter.submitList(it)
        })
        viewModel.loadingView.observe(viewLifecycleOwner, Observer {
            binding.statusPage.loadingVisible = it
        })
        viewModel.emptyView.observe(viewLifecycleOwner, Observer {
            // Only true shows the error page; false leaves the status page as it is.
            if (it) binding.statusPage.errorVisible = true
        })
        viewModel.retryView.observe(viewLifecycleOwner, EventObserver {
            viewModel.loadInitial()
        })
        // The cast needs the layout to give the list a LinearLayoutManager; any other manager, or
        // none, throws here.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(PaginationScrollListener(layoutManager,this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.toolBar.apply {
            activity = this@CoupleListFragment.activity
            lifecycle.addObserver(this)
        }
        // A balance of zero or less is never pushed to the toolbar, so it keeps its previous
        // value.
        CoinManager.getBalance().observe(viewLifecycleOwner,Observer{
            if (it>0) {
                binding.toolBar.setCoinsBalance(it)
            }
        })
        RedDotState.instance.firstLauncherRedDot.observe(viewLifecycleOwner, Observer {
            if (it) {
                // The first launch points at the coins with the guide.
                binding.toolBar.coinGuideVisible = true
            }
        })
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@CoupleListFragment.adapter
            // The span of each position is decided from the adapter's feed item at that position.
            DelayHelper.applySpanSizeLookup(binding.recyclerView){
                this@CoupleListFragment.adapter.getFeedItem(it)
            }

        }
    }

    /**
     * Looks up the list, the status page and the toolbar in that order, and id always holds the
     * one being looked up. The exception therefore names the first missing view: for example, a
     * layout without statusPage reports statusPage's resource name. The root must be a
     * ConstraintLayout for the cast to succeed.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MainListBinding {
        val view: View = inflater.inflate(R.layout.fragment_couple_list, parent, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.listRV
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listRV)
        if (recyclerView != null) {
            id = R.id.statusPage
            val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, R.id.statusPage)
            if (statusPage != null) {
                id = R.id.toolLayout
                val toolBar = ViewBindings.findChildViewById<ToolBarLayout>(view, R.id.toolLayout)
                if (toolBar != null) {
                    return MainListBinding(view as ConstraintLayout, recyclerView, statusPage, toolBar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onDestroyView() {
        // The adapter lives in a fragment field, so it is detached here to keep the destroyed
        // RecyclerView from staying reachable through it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onShown() {
        AppUtils.applyStatusBarColor(this)
    }

}
