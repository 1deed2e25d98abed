package app.follow

import com.tallatro.wallpaper.data.model.FeedLoadingMore

/**
 * Load more followers for the currently visible list, with basic guards and list merging.
 *
 * Body of the coroutine launched by [FollowListViewModel.loadMoreFollowers].
 */
suspend fun loadMoreFollowers(viewModel: FollowListViewModel) {
    val isLoading = viewModel.loading.value == true
    val isLoadingMore = viewModel.loadingMore.value == true
    // Skipped while the first page or another page is loading.
    if (isLoading || isLoadingMore) {
        return
    }
    // an offset of -1 means there is nothing more to load
    if (viewModel.offset == -1) {
        return
    }

    viewModel.loadingMore.value = true

    viewModel.items.value?.let {
        if (it.isNotEmpty()) {
            // The footer is added only to a non-empty list, so an empty screen shows no footer.
            viewModel.items.value = it.plus(FeedLoadingMore)
        }
    }

    val newItems = viewModel.loadFollowerList()

    val listAfterRemoveLoadingMore = viewModel.items.value?.let {
        if (it.isNotEmpty()) {
            // The footer is removed before merging. followItems is then replaced with the merged
            // list.
            val mutableList = it.minus(FeedLoadingMore).toMutableList()
            mutableList.addAll(newItems)
            viewModel.followItems.run {
                clear()
                addAll(mutableList)
            }
            mutableList
        } else {
            return@let null
        }
    } ?: newItems

    viewModel.items.value = listAfterRemoveLoadingMore
    // Reached only if loadFollowerList returns normally.
    viewModel.loadingMore.value = false
}
