/*
 * Handles two scroll events for the category grid. When scrolling stops, it fills and shows native
 * ads unless the remove-ads flag is set. While scrolling near the end, it starts loading the next
 * page. It reads and writes the activity's view model flags directly and sets loadingMore before
 * launching loadMore, so repeated scroll events don't start a second load.
 */
package app.ui.category

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.CategoryFeedNative
import app.analytics.ActivityScopeUtils
import app.core.AppSetupHelper
import app.coroutine.CoroutineLauncher
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity

class CategoryScrollListener(
    val layoutManager: GridLayoutManager,
    val activity: CategoryContentActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (activity.isFinishing) return
            if (AppSetupHelper.getRemoveAdsFlag()) return
            activity.fillNativeAds(recyclerView)
            // The activity may finish before this block runs, so finishing is checked again inside
            // it.
            ActivityScopeUtils.runIfActive {
                if (!activity.isFinishing) {
                    CategoryFeedNative.show(activity)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView,dx: Int,dy: Int) {
        // so far we preload one screen before we reach the end of the list.
        val measure = layoutManager.childCount + layoutManager.findLastVisibleItemPosition()
        // Example: 10 children with last visible position 25 gives 35. With 40 items nothing
        // loads, and with 35 or fewer it does.
        if (measure < layoutManager.itemCount) return

        val viewModel = activity.viewModel
        // Skip while the first page or another page is loading, or when the last response gave no
        // next offset (-1).
        if (viewModel.loadingState.value == true ||
            viewModel.loadingMore.value == true ||
            viewModel.nextOffset == -1
        ) return

        viewModel.loadingMore.value = true
        val feedItems = viewModel.itemsLiveData.value
        if (!feedItems.isNullOrEmpty()) {
            // Appends a FeedLoadingMore row so the list shows progress. An empty or null list gets
            // no row.
            viewModel.itemsLiveData.value = feedItems + FeedLoadingMore
        }
        val vScope = ActivityScopeUtils.getViewModelScope(viewModel)
        CoroutineLauncher.launch(vScope) { viewModel.loadMore(this) }
    }
}
