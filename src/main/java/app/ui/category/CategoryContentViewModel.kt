/*
 * Loads pages of category wallpapers and publishes them through LiveData for the items, the
 * first-page loading state, loading more and an empty result. fetchFeedItems asks for 30 items at
 * nextOffset and gets the wallpaper history alongside. It merges the two into feed items, drops
 * SectionItem entries and inserts NativeItemPlaceholder entries. loadInitial runs it for the first
 * page. nextOffset, itemCount and placeholderCount persist across calls, so paging and placeholder
 * spacing continue where the previous page stopped.
 */
package app.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ActivityScopeUtils
import app.util2.DisplayUtils
import app.coroutine.CoroutineLauncher
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.tallatro.wallpaper.data.model.trim
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope

class CategoryContentViewModel(
    val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    val itemsLiveData = MutableLiveData<List<FeedItem>>()
    val items: LiveData<List<FeedItem>> = itemsLiveData

    val loadingState = MutableLiveData<Boolean>()
    val loadingStateView: LiveData<Boolean> = loadingState

    val loadingMore = MutableLiveData<Boolean>()

    val emptyState = MutableLiveData<Boolean>()
    val emptyStateView: LiveData<Boolean> = emptyState

    val history: History = History(mutableListOf())
    var columnCount = DisplayUtils.getScreenHeight(WallpaperApplication.holder.context)
    var endReached = false
    val placeholderInterval = 9
    val maxPlaceholders = 5
    var itemCount = 0
    var placeholderCount = 0
    var nextOffset: Int = 0
    var currentKey: String = "not_set"

    /**
     * Destroys every NativeItem in the current list when the ViewModel is cleared, and empties the
     * history cache.
     */
    override fun onCleared() {
        history.wallpapers.clear()
        itemsLiveData.value?.forEach {
            if (it is NativeItem) {
                it.destroy()
            }
        }
    }

    /**
     * Fetches history only while the cached list is empty, so later pages reuse the first result.
     */
    suspend fun getHistoryWallpaper(): History {
        if (history.wallpapers.isEmpty()) {
            val wp = wallpapersRepository.getWallpapersHistory()
            history.wallpapers.clear()
            history.wallpapers.addAll(wp.wallpapers)
        }
        return history
    }

    suspend fun fetchFeedItems(scope: CoroutineScope): List<FeedItem> {
        val feedReq = ApiReqFeed(
            nextOffset,
            30,
            DisplayUtils.screenWidth,
            columnCount
        )

        // Both tasks are created before either is awaited, so the feed and history requests can
        // overlap.
        val feedListTask = CoroutineLauncher.async(scope) { fetchCategoryWallpapers(feedReq) }
        val historyTask = CoroutineLauncher.async(scope) { getHistoryWallpaper() }

        val feedModel = feedListTask.await()
        val history = historyTask.await()

        // Set before the sections check. A missing offset becomes -1, which the scroll listener
        // reads as no further pages.
        nextOffset = feedModel.offset ?: -1
        val sections = feedModel.sections ?: return emptyList()

        val items = sections.generateDisposeAfterFeedItemList(history)

        // 过滤掉 SectionItem 类型的数据
        val filteredItems = items.filter { it !is SectionItem }
        // itemCount and placeholderCount outlive this call, so a placeholder follows items 9, 18,
        // 27, 36 and 45 across pages, then none.
        return filteredItems.flatMap { item ->
            val itemList = mutableListOf(item)
            itemCount++

            if (itemCount % placeholderInterval == 0 && placeholderCount < maxPlaceholders) {
                placeholderCount++
                itemList.add(NativeItemPlaceholder)
            }

            itemList
        }
    }
    fun loadInitial() {
        // Does nothing once items are published, so the first page is requested again only if the
        // list is null or empty.
        if (!items.value.isNullOrEmpty()) return
        loadingState.value = true
        val scope = ActivityScopeUtils.getViewModelScope(this)
        CoroutineLauncher.launch(scope) {
            val list = fetchFeedItems(this).toMutableList()
            if (list.isEmpty()) {
                emptyState.value = true
            } else {
                list.trim()
                itemsLiveData.value = list
            }
            loadingState.value = false
        }
    }
}
