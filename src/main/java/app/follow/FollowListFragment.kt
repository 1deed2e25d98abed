/*
 * Shows a followers or following list chosen by the page_type argument, feeding the adapter from
 * the view model's LiveData. initData sets the tab, the spacing, the layout and an endless-scroll
 * listener. initViews then wires the observers and the click handling, and starts the first load.
 * A button tap needs login, marks one row as loading and sends follow or unfollow by relation. A
 * row tap opens the designer screen and reloads the list when it returns OK. Results are passed on
 * as events to an activity-scoped view model, whose loading state in turn writes back into the
 * list view model's unfollow result.
 */
package app.follow

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsEvents
import app.binding.FollowListFragmentBinding
import app.click.BindingFragment
import app.login.requireLogin
import app.ui.motion.EndlessScrollListener
import app.ui.motion.ItemSpacingDecoration
import app.telemetry.AnalyticsTracker
import app.wallpaper.util.tryLaunch
import app.util.showToast
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.user.FollowItem
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class FollowListFragment : BindingFragment<ViewBinding>() {

    val viewModel: FollowListViewModel by viewModels { com.facebook.appevents.o_2.viewModelFactory(this) }
    /**
     * Scoped to the activity, so the same instance is shared with other fragments in that
     * activity.
     */
    val followViewModel: FollowLoadingViewModel by activityViewModels()
    val adapter = FollowListAdapter()

    /**
     * Overwritten from arguments in initData; only the exact value "Followers" loads followers on
     * scroll, and anything else loads following.
     */
    var pageType = "Followers"

    /**
     * Registered as a field initializer, because launchers have to be registered before the
     * fragment is started.
     */
    private val designerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleDesignerResult(it)
        }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FollowListFragmentBinding.inflate(inflater, container);
    }

    override fun initViews() {
        // Bound to the view lifecycle, so the observers are removed when the view is destroyed.
        viewModel.isLoadingData.observe(viewLifecycleOwner, ::handleLoading)
        viewModel.noMoreData2.observe(viewLifecycleOwner, ::handleNoMoreData)
        viewModel.itemsData.observe(viewLifecycleOwner, ::handleItemsData)
        viewModel.unfollowData.observe(viewLifecycleOwner, ::handleUnFollowData)
        viewModel.followData.observe(viewLifecycleOwner, ::handleFollowData)
        viewModel.followData.observe(viewLifecycleOwner, app.wallpaper.util.ObserverDispatcher(this, 27))
        viewModel.unfollowData.observe(viewLifecycleOwner, app.clicklisteners.LiveDataObserver(this, 26))
        adapter.onFollowClick = { item, isFollow ->
            if (isFollow) {
                requireLogin(requireActivity(), "follow") {
                    item?.apply {
                        adapter.apply {
                            // return@apply leaves only the adapter.apply block, so while another
                            // row is loading the flags stay as they are, but the when below still
                            // runs.
                            if (items.any { it is FollowItem && it.loading } ){
                                return@apply
                            }
                            items.forEach {
                                if (it is FollowItem) {
                                    // Leaves exactly the tapped key loading. With rows a, b and c
                                    // and a tap on b, only b shows the progress bar.
                                    it.loading = it.key == key
                                }
                            }
                            notifyDataSetChanged()
                        }
                        // 1: not followed yet, 2: already following
                        when (relation) {
                            1 -> {
                                viewModel.follow(key)
                                AnalyticsEvents.logFollowButtonClick("follow_list")
                            }

                            2 -> {
                                viewModel.unfollow(key)
                                AnalyticsEvents.logFollowingButtonClick("follow_list")
                            }

                            else -> {
                                // For any other relation the loading flags are cleared before
                                // the error is shown.
                                adapter.resetLoading()
                                showToast(R.string.network_error)
                            }
                        }
                    } ?: let {
                        adapter.resetLoading()
                        showToast(R.string.network_error)
                    }
                }
            } else if (item != null) {
                // createIntent may return null, in which case nothing is launched.
                DesignerActivity.createIntent(requireActivity(), "follow_list", item.key)?.let {
                    designerLauncher.tryLaunch(it)
                }
            }
        }

        followViewModel.loadingStateData.observe(viewLifecycleOwner, ::handleLoadingState)
        // Called after the observers are attached, so the first list reaches the adapter.
        viewModel.refreshList()


    }

    override fun initData(savedInstanceState: Bundle?) {
        arguments?.apply {
            pageType = getString("page_type", "Followers")
            val source = getString("source", "")
        }
        // The scroll listener below reads currentTab to pick which list to page.
        viewModel.currentTab = pageType
        (binding as FollowListFragmentBinding).recyclerList.apply {

            val spacing = resources.getDimensionPixelSize(R.dimen.follow_item_space_size)

            // The first row gets double top spacing and the last row double bottom spacing. With
            // spacing 8 px, the first row has 16 px above it and 8 px below.
            val firstInsets = Rect(0, spacing * 2, 0, spacing)
            val lastInsets = Rect(0, spacing, 0, spacing * 2)
            val middleInsets = Rect(0, spacing, 0, spacing)

            addItemDecoration(
                ItemSpacingDecoration(
                    firstRect = firstInsets,
                    lastRect = lastInsets,
                    defaultRect = middleInsets
                )
            )


            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@FollowListFragment.adapter
            addOnScrollListener(EndlessScrollListener {
                if (viewModel.currentTab == "Followers") {
                    viewModel.loadMoreFollowers()
                } else {
                    viewModel.loadMoreFollowing()
                }
            })
        }
        AnalyticsTracker.logEvent("follow_list", "show", null)
    }

    private fun handleDesignerResult(result: ActivityResult) {
        // Only RESULT_OK triggers a reload; a cancelled designer screen leaves the list as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refreshList()
        }
    }

    private fun handleFollowData(it: Pair<String?, Boolean?>) {
        // An event is raised only when the request succeeded and the cached entry for that key
        // still has relation 1; a key not found gives a null relation and no event.
        if (it.second == true
            && viewModel.followItems.filterIsInstance<FollowItem>().firstOrNull { item -> item.key == it.first }?.relation == 1
        ) {
            followViewModel.followEvent.value = Pair(it.first,true)
        }
    }

    private fun handleUnFollowData(it: Pair<String?, Boolean?>) {
        // Unlike follow, a null result also counts here, but the cached entry must have relation
        // 2.
        if ((it.second == null || it.second == true)
            && viewModel.followItems.filterIsInstance<FollowItem>().firstOrNull { item -> item.key == it.first }?.relation == 2
        ) {
            followViewModel.unfollowEvent.value = Pair(it.first,true)
        }
    }

    private fun handleItemsData(list: List<FeedItem?>) {
        adapter.items.apply {
            clear()
            // Drops nulls and keeps the first FollowItem for each key; other items are compared by
            // themselves. For example, [A(k1), B(k2), A'(k1)] becomes [A, B].
            addAll(list.filterNotNull().distinctBy {
                (it as? FollowItem)?.key ?: it
            })
        }
        adapter.notifyDataSetChanged()
    }

    private fun handleNoMoreData(it: Boolean) {
        // nothing to do
    }

    private fun handleLoading(it: Boolean) {
        // nothing to do
    }

    private fun handleLoadingState(state: app.base.LoadingState<String>) {
        when (state) {
            is app.base.LoadingState.Success -> {
                // When the shared loading state succeeds for the key that is still pending
                // unfollow, (key, false) is posted as the unfollow result.
                if (viewModel.pendingUnfollowKey.value == state.result) {
                    viewModel.unfollowResult.value = Pair(state.result, false)
                }
            }
            else -> {
                // nothing to do
            }
        }
    }


    companion object {

        fun newInstance(pageType: String?, source: String): FollowListFragment {
            // initData reads these keys back. A null pageType falls back to "Followers" there,
            // because getString with a default returns the default for a null value.
            val args = Bundle().apply {
                putString("page_type", pageType)
                putString("source", source)
            }
            val fragment = FollowListFragment().apply {
                arguments = args
            }
            return fragment
        }
    }

}
