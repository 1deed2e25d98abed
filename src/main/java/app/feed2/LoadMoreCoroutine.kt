/*
 * Appends the next page of published items to the feed. It returns at once during a refresh, while
 * another load holds the end-reached flag, or when offset is -1. A FeedLoadingMore row is shown
 * until the page arrives.
 */
package app.feed2

import com.tallatro.wallpaper.data.model.FeedLoadingMore

suspend fun FeedViewModel.loadMore() {
    if (mutableRefreshing.value == true || mutableEndReached.value == true) {
        return
    }
    if (offset == -1) {
        return
    }

    // Acts as an in-progress flag until the reset below. If loadPublishList throws, it is reset
    // before the exception propagates.
    mutableEndReached.value = true

    mutableItems.value?.takeIf { it.isNotEmpty() }?.let { ls ->
        val news = ls.toMutableList()
        news.add(FeedLoadingMore)
        mutableItems.value = news
    }

    val serviceWallpapers = try {
        loadPublishList()
    } catch (e: Throwable) {
        mutableEndReached.value = false
        throw e
    }
    // The placeholder is dropped and the page is appended to the current list. If that list is
    // empty or null, the page alone becomes the list and feedItems is left as it was.
    val finalItems = mutableItems.value?.takeIf { it.isNotEmpty() }?.let { olds ->
        val news = olds.toMutableList()
        news.remove(FeedLoadingMore)
        news.addAll(serviceWallpapers)
        feedItems.clear()
        feedItems.addAll(news)
        news
    } ?: serviceWallpapers
    mutableItems.value = finalItems

    mutableEndReached.value = false
}
