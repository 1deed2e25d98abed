/*
 * Shows a paged list of charge packs with a toolbar and a status page, and opens a detail screen
 * when a pack is tapped. The binding is built by hand in createBinding. initViews links the status
 * page's retry to the view model and observes its items, loading, empty and retry LiveData. It
 * also attaches a LoadMoreScrollListener, which reads and writes the view model's internal paging
 * fields. initData sets up the toolbar's coin balance and red dot and attaches the adapter, which
 * lives in a field and is detached again in onDestroyView.
 */
package app.charge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ToolbarStatusBinding
import app.click.BindingFragment
import app.coins.CoinManager
import app.main.RedDotState
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import com.tallatro.wallpaper.ui.main.ToolBarLayout
import com.tallatro.wallpaper.ui.views.StatusPageView
import cool.wallpapers.themes.widget.icon.background.pack.R
import feed.adapter.FeedItemAdapter
import app.helper.DelayHelper
import app.util.AppUtils

class ChargeListFragment : BindingFragment<ToolbarStatusBinding>() {

    /**
     * The view model comes from the o_2 factory and is scoped to this fragment, so it keeps its
     * loaded pages when the fragment's view is recreated.
     */
    val viewModel by viewModels<ChargeListViewModel> { o_2.viewModelFactory(this) }

    /**
     * The adapter is a field, so it outlives each view of this fragment.
     */
    val adapter = FeedItemAdapter(
        {
            // This adapter kind lists charge packs only.
            val item = it as ChargePackItem
            // An item whose section layout equals 0x4 opens ChargeDetailSingleActivity. Any other
            // layout opens ChargeDetailActivity. requireActivity throws if the fragment is
            // detached.
            val intent = Intent(requireActivity(), if (item.requireSectionItem().layout == 0x4) ChargeDetailSingleActivity::class.java else ChargeDetailActivity::class.java)
            // The detail activity receives the whole pack under the "charge_pack_item" key.
            intent.putExtra("charge_pack_item", item)
            startActivity(intent)
        },
        1
    )

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ToolbarStatusBinding {
        val view = inflater.inflate(R.layout.fragment_charge, parent, false)
        // id tracks the lookup in progress, so the exception names the first missing view. For
        // example, if listRV is found but statusPage is not, id is statusPage when the throw
        // happens.
        var id = R.id.listRV
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listRV)
        if (recyclerView != null) {
            id = R.id.statusPage
            val statusPageView = ViewBindings.findChildViewById<StatusPageView>(view, R.id.statusPage)
            if (statusPageView != null) {
                id = R.id.toolLayout
                val toolBarLayout = ViewBindings.findChildViewById<ToolBarLayout>(view, R.id.toolLayout)
                if (toolBarLayout != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return ToolbarStatusBinding(view as ConstraintLayout, recyclerView, statusPageView, toolBarLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // A retry clears the empty flag, which hides the error view, and posts a retry event. The
        // observer below turns that event into loadInitial.
        binding.statusPageView.retryListener = {
            viewModel.mutableEmpty.value = false
            viewModel.mutableRetry.value = SingleEvent(Unit)
        }
        viewModel.items.observe(viewLifecycleOwner, ::submitList)
        viewModel.loading.observe(viewLifecycleOwner, ::setLoading)
        viewModel.empty.observe(viewLifecycleOwner, ::showEmpty)
        // loadInitial returns at once if items are already loaded, so a retry only refetches when
        // the list is empty.
        viewModel.retry.observe(viewLifecycleOwner, EventObserver { viewModel.loadInitial() })

        // The cast requires the layout to give the RecyclerView a LinearLayoutManager. Otherwise
        // it throws ClassCastException.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(LoadMoreScrollListener(layoutManager, this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            // Gives the toolbar the hosting activity, which may be null if the fragment is not
            // attached.
            activity = this@ChargeListFragment.activity
            // The toolbar layout observes the fragment view's lifecycle.
            this@ChargeListFragment.viewLifecycleOwner.lifecycle.addObserver(this)
        }
        // Both observers use the view's lifecycle, so they stop delivering updates once this view
        // is destroyed.
        CoinManager.getBalance().observe(viewLifecycleOwner, ::updateBalance)
        RedDotState.instance.firstLauncherRedDot.observe(viewLifecycleOwner, ::showRedDot)

        // Tells the RecyclerView that adapter content changes do not change its own size.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        // DelayHelper gets a way to map each position to the adapter's feed item.
        DelayHelper.bindItems(binding.recyclerView) { position -> adapter.getFeedItem(position) }
    }

    private fun submitList(items: List<FeedItem>) {
        adapter.submitList(items)
    }

    private fun updateBalance(balance: Int) {
        binding.toolbar.setCoinsBalance(balance)
    }

    private fun showRedDot(visible: Boolean) {
        binding.toolbar.coinGuideVisible = visible
    }

    private fun setLoading(loading: Boolean) {
        binding.statusPageView.loadingVisible = loading
    }

    private fun showEmpty(empty: Boolean) {
        binding.statusPageView.errorVisible = empty
    }

    override fun onShown() {
        AppUtils.applyStatusBarColor(this)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here before the view is torn down. A
        // later view then gets the same adapter in initData.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    companion object
}
