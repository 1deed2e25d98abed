/*
 * Loads further feed pages as the grid scrolls and triggers native ads when scrolling stops.
 * onScrolled reads and writes the fragment's WallpapersViewModel flags and offset, calls its
 * loadFeedItems, and appends each page to feedItems behind a temporary FeedLoadingMore footer.
 * onScrollStateChanged passes the idle state on to the fragment's ad preloading and to
 * WallpaperFeedNative.
 */
package app.feed3

import ads.WallpaperFeedNative
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.trim
import app.core.AppSetupHelper
import app.analytics.ActivityScopeUtils.runWhenAttached
import kotlinx.coroutines.launch

class FeedScrollListener(
    val layoutManager: GridLayoutManager,
    val fragment: FeedFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Load the next page once the end of the list comes into reach
        if (layoutManager.childCount + layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount) {
            val viewModel = fragment.viewModel
            // Skips while the initial load or another page load runs, and once offset is -1 (no
            // further pages).
            if (viewModel.loadingState.value != true &&
                viewModel.loadingMore.value != true &&
                viewModel.offset != -1
            ) {
                // Set before launching, so the repeated onScrolled calls during the fetch fail the
                // guard above.
                viewModel.loadingMore.value = true
                viewModel.feedItems.value?.let {
                    if (it.isNotEmpty()) {
                        viewModel.feedItems.value = it + FeedLoadingMore
                    }
                }
                viewModel.viewModelScope.launch {
                    // loadFeedItems is a CoroutineScope extension declared inside the ViewModel,
                    // so with(viewModel) brings it into scope and the launched coroutine becomes
                    // its receiver.
                    val list = with(viewModel) { loadFeedItems() }.toMutableList()
                    viewModel.loadingMore.value = false
                    if (list.isEmpty()) {
                        viewModel.endReached.value = true
                        viewModel.feedItems.value?.let { items -> viewModel.feedItems.value = items.minus(FeedLoadingMore) }
                    } else {
                        viewModel.feedItems.value?.let { items ->
                            list.trim()
                            viewModel.feedItems.value = items.minus(FeedLoadingMore) + list
                        }
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (fragment.isAdded && fragment.isResumed && !AppSetupHelper.getRemoveAdsFlag()) {
                    fragment.preloadNativeAds(recyclerView)
                    runWhenAttached {
                        fragment.activity?.let { WallpaperFeedNative.show(it) }
                    }
                }
            }
        }
    }
}
