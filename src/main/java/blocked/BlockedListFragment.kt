/*
 * Shows the user's blocked authors as a vertical, paged list and lets them unblock each one.
 * onStart reloads the first page and publishes it through the view model's refreshing, empty and
 * users state. initData sets up spacing, the adapter and an end-of-list listener that appends the
 * next page behind a loading footer. initViews binds observers to the view model's live data and
 * installs the adapter's toggle callback, which marks one row as loading and asks the repository
 * to unblock that author's key. The view model's userList is replaced with the merged list
 * whenever a page is merged.
 */
package blocked

import app.telemetry.AnalyticsTracker
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.BindingFragment
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.user.BlockedAuthor
import app.wallpaper.util.LoggingExceptionHandler
import app.wallpaper.util.ObserverDispatcher
import app.wallpaper.util.isNetworkConnectedFromApp
import app.coroutine.CoroutineLauncher.launch
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.FollowListFragmentBinding
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.DispatchingObserver2
import app.ui.motion.EndlessScrollListener
import app.ui.motion.ItemSpacingDecoration
import app.analytics.ActivityScopeUtils
import app.analytics.ActivityScopeUtils.scopeOf
import app.util.showToast

class BlockedListFragment : BindingFragment<FollowListFragmentBinding>() {
    companion object {
    }

    /**
     * Every coroutine in this fragment runs in scopeOf(viewModel) and writes its state through
     * this instance.
     */
    val viewModel: BlockedUserViewModel by viewModels { o_2.viewModelFactory(this) }

    /**
     * Created with the fragment, not the view; the fragment reads and mutates its items directly
     * to choose the loading row.
     */
    val adapter = BlockedUserAdapter()

    override fun initViews() {
        with(viewModel) {
            // Observers are tied to viewLifecycleOwner, so they detach when the fragment's view is
            // destroyed.
            refreshingLive.observe(viewLifecycleOwner, ObserverDispatcher(this@BlockedListFragment, 24))
            emptyLive.observe(viewLifecycleOwner, DispatchingObserver(this@BlockedListFragment, 26))
            usersLive.observe(viewLifecycleOwner, BlockedListObserver(this@BlockedListFragment, 0))
            errorLive.observe(viewLifecycleOwner, DispatchingObserver2(this@BlockedListFragment, 25))
        }
        // A false block flag falls through both branches and does nothing here.
        adapter.onBlockToggle = { author, block ->
            if (author == null) {
                // Every row's spinner is cleared before the network error toast is shown.
                adapter.resetLoadingState()
                showToast(this, R.string.network_error)
            } else if (block) {
                // Only one item shows the loading state at a time
                if (adapter.items.none { it is BlockedAuthor && it.loading }) {
                    // The tapped row is matched by key and every other author is cleared; with
                    // keys a, b and c and b tapped, only b ends up loading.
                    adapter.items.forEach {
                        if (it is BlockedAuthor) {
                            it.loading = it.key == author.key
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                // The unblock request is launched even when another row already shows a spinner,
                // because the check above only guards the loading mark.
                launch(scopeOf(viewModel)) {
                    val key = author.key
                    // When offline, a failed (key, false) result is published without calling the
                    // repository.
                    if (!viewModel.isNetworkConnectedFromApp()) {
                        viewModel.unblockResult.value = Pair(key, false)
                        return@launch
                    }
                    // When this key is already pending, failure is reported and no second request
                    // is sent.
                    if (viewModel.pendingKey.value == key) {
                        viewModel.unblockResult.value = Pair(key, false)
                        return@launch
                    }
                    val success = viewModel.repository.unblockUser(key)
                    viewModel.unblockResult.value = Pair(key, success)
                    // pendingKey is reset only after the repository call returns and its result
                    // has been published.
                    viewModel.pendingKey.value = ""
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ActivityScopeUtils.extractSource(arguments)
        val listView = binding!!.recyclerList
        val spaceSize = listView.resources.getDimensionPixelSize(R.dimen.follow_item_space_size)
        // With a spaceSize of 8 px, the three rects give top/bottom insets of 16/8, 8/16 and 8/8.
        val doubleSpace = spaceSize * 2
        listView.addItemDecoration(
            ItemSpacingDecoration(
                Rect(0, doubleSpace, 0, spaceSize),
                Rect(0, spaceSize, 0, doubleSpace),
                Rect(0, spaceSize, 0, spaceSize)
            )
        )
        listView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        listView.adapter = adapter
        listView.setHasFixedSize(true)
        listView.addOnScrollListener(EndlessScrollListener {
            launch(scopeOf(viewModel), LoggingExceptionHandler.instance) {
                // The load is skipped while a refresh or another page load is running, so this
                // listener never requests two pages at once.
                if (viewModel.refreshing.value == true || viewModel.loadingMore.value == true) {
                    return@launch
                }
                // A page of -1 means there is nothing more to load
                if (viewModel.page == -1) {
                    return@launch
                }
                viewModel.loadingMore.value = true
                val current = viewModel.users.value
                // The footer is appended only when rows are already shown, so an empty screen
                // never shows just a spinner.
                if (!current.isNullOrEmpty()) {
                    viewModel.users.value = current + FeedLoadingMore
                }
                var result = viewModel.loadBlackedList()
                val loaded = viewModel.users.value
                if (!loaded.isNullOrEmpty()) {
                    // The footer is removed before the new rows are added; shown [A, B, footer]
                    // plus fetched [C] gives [A, B, C].
                    val merged = (loaded - FeedLoadingMore).toMutableList()
                    merged.addAll(result)
                    viewModel.userList.clear()
                    viewModel.userList.addAll(merged)
                    result = merged
                }
                // When nothing was shown, the fetched list is published as it is and userList is
                // left untouched.
                viewModel.users.value = result
                // loadingMore is cleared last, so a new scroll can only start a load after users
                // holds the merged list.
                viewModel.loadingMore.value = false
            }
        })

        // Logged each time initData runs.
        AnalyticsTracker.logEvent("block_list", "show", null)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FollowListFragmentBinding {
        return FollowListFragmentBinding.inflate(inflater, container)
    }

    override fun onStart() {
        super.onStart()
        // Each start resets page to 0 and reloads, so returning to the screen refreshes the list
        // from the beginning.
        launch(scopeOf(viewModel), LoggingExceptionHandler.instance) {
            viewModel.page = 0
            viewModel.refreshing.value = true
            val list = viewModel.loadBlackedList()
            // An empty result only sets the empty flag, and users keeps its previous value.
            if (list.isEmpty()) {
                viewModel.empty.value = true
            } else {
                viewModel.userList.clear()
                viewModel.userList.addAll(list)
                viewModel.empty.value = false
                viewModel.users.value = list
            }
            viewModel.refreshing.value = false
        }
    }
}
