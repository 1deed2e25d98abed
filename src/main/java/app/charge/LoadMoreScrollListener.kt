/*
 * Loads the next page of charge packs as the list nears its end and appends it to the view model's
 * items. It works entirely through ChargeListViewModel's internal fields: loadingMore and offset
 * gate requests, and a FeedLoadingMore marker sits at the end of the list while a page loads. The
 * marker is always removed in finally, even when getItems throws.
 */
package app.charge

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.append
import kotlinx.coroutines.launch

class LoadMoreScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: ChargeListFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Request the next page once the end of the list comes into view
        if (layoutManager.childCount + layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount) {
            val viewModel = fragment.viewModel
            // Loading is skipped while the initial load runs, while another page is loading, or
            // once offset is -1.
            if (viewModel.loading.value != true && !viewModel.loadingMore && viewModel.offset != -1) {
                viewModel.loadingMore = true
                viewModel.mutableItems.value?.let {
                    if (it.isNotEmpty()) {
                        // The marker is appended only to a non-empty list, so the adapter can show
                        // a loading footer.
                        viewModel.mutableItems.value = it + FeedLoadingMore
                    }
                }
                viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                    try {
                        val items = viewModel.getItems()
                        viewModel.mutableItems.value =
                            viewModel.mutableItems.value?.let {
                                // Drops the marker and appends the new page. If the list is null
                                // or empty, the page replaces it.
                                if (it.isNotEmpty()) it.minus(FeedLoadingMore).toMutableList().append(items) else items
                            } ?: items
                    } finally {
                        viewModel.mutableItems.value?.let {
                            if (FeedLoadingMore in it) viewModel.mutableItems.value = it - FeedLoadingMore
                        }
                        viewModel.loadingMore = false
                    }
                }
            }
        }
    }
}
