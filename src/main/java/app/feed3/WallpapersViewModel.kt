/*
 * Holds one page's wallpaper feed as LiveData and loads it page by page from WallpapersRepository.
 * Construction starts loadInitial, which fetches the first page through loadFeedItems and, for the
 * "home" page, puts header entries in front. Later pages are requested by FeedScrollListener
 * through the same loadFeedItems, the shared offset, and the loadingState and loadingMore flags.
 * reload clears the list and restarts from offset 0, and both reload and onCleared destroy the
 * NativeItem entries of the list they discard.
 */
package app.feed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.feed.FeedAction
import com.tallatro.wallpaper.data.model.feed.FeedBanner
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.tallatro.wallpaper.data.model.trim
import com.tallatro.wallpaper.data.source.WallpapersRepository
import app.core.AppSetupHelper
import ui.viewmodel.SingleEvent
import app.wallpaper.util.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.util2.DisplayUtils

class WallpapersViewModel(val page: String, val repository: WallpapersRepository) :
    ViewModel() {

    /**
     * Start position for the next request, replaced after each fetch; -1 means the repository
     * returned no further offset.
     */
    var offset: Int = 0
    val feedItems = MutableLiveData<List<FeedItem>>()
    val loadingState = MutableLiveData<Boolean>()
    val loadingMore = MutableLiveData<Boolean>()
    val endReached = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<SingleEvent<Unit>>()
    val wallpaperClickEvent = MutableLiveData<SingleEvent<ItemWallpaper>>()
    val pairEvent = MutableLiveData<SingleEvent<Pair<String, String>>>()
    val stringEvent = MutableLiveData<SingleEvent<String>>()
    val intEvent = MutableLiveData<SingleEvent<Int>>()
    val history = History(ArrayList())
    var isReloading = false
    /** Set while the feed's screen is paused. */
    var paused = false
    /**
     * Read once at construction and sent with every feed request.
     */
    var screenHeight: Int =
        DisplayUtils.getScreenHeight(WallpaperApplication.holder.appContext)


    /**
     * A read-only LiveData view of feedItems; the other ...Data properties expose the same mutable
     * objects.
     */
    val feedItemsData: LiveData<List<FeedItem>>
        get() = feedItems

    val loadingStateData = loadingState

    val endReachedData = endReached

    val refreshEventData = refreshEvent

    val wallpaperClickEventData = wallpaperClickEvent

    val pairEventData = pairEvent

    val stringEventData = stringEvent

    val intEventData = intEvent

    init {
        loadInitial()
    }

    private suspend fun addHomeFirstFeedList(items: MutableList<FeedItem>) {
        if (page != "home") {
            return
        }
        val list = java.util.ArrayList<FeedItem>(3)
        val feedBanner = repository.getFeedBanner()
        if (feedBanner.banners.isNotEmpty()) {
            list.add(FeedBanner(feedBanner.banners.filter { it.type != 3 }))
        }
        if (!AppSetupHelper.getRemoveAdsFlag() && com.facebook.appevents.o_2.remoteFlag("home_icons_show")) {
            list.add(FeedAction)
        }
        val feedSelectItem = repository.getPromotionFeedItem()
        if (feedSelectItem.contents?.isNotEmpty() == true) {
            list.add(SectionItem("key_promotion_selection", feedSelectItem.title, 0))
            list.add(feedSelectItem)
        }
        // Inserted at the front in the order banner, action, promotion section header, promotion
        // item, ahead of the fetched feed.
        items.addAll(index = 0, elements = list)
    }

    suspend fun getHistoryWallpaper(): History {
        // The history is fetched once and then served from memory; if the repository returns no
        // wallpapers, the next call fetches again.
        if (history.wallpapers.isEmpty()) {
            val wallpaperHistory = repository.getWallpapersHistory()
            history.wallpapers.clear()
            history.wallpapers.addAll(wallpaperHistory.wallpapers)
        }
        return history
    }


    internal suspend fun CoroutineScope.loadFeedItems(): List<FeedItem> {
        // Asks for 30 items from the current offset; the feed request and the history lookup run
        // concurrently as children of the receiver scope.
        val request = ApiReqFeed(offset, 30, DisplayUtils.screenWidth, screenHeight)
        val task1 = async { repository.getWallpapers(page, request) }
        val task2 = async { getHistoryWallpaper() }
        val apiFeedWallpaper = task1.await()
        val wallpaperHistory = task2.await()
        // -1 marks that there are no more pages
        offset = apiFeedWallpaper.offset ?: -1
        return apiFeedWallpaper.sections?.generateDisposeAfterFeedItemList(wallpaperHistory)
            ?: emptyList()
    }

    override fun onCleared() {
        history.wallpapers.clear()
        // The elvis return ends onCleared when no list was ever posted.
        for (item in feedItems.value ?: return) {
            if (item is NativeItem) {
                item.destroy()
            }
        }
    }

    fun loadInitial() {
        // Prevents reloading a populated list; reload empties feedItems first so that this check
        // passes.
        if (feedItems.value?.isNotEmpty() == true) {
            return
        }
        loadingState.value = true
        viewModelScope.launch(LoggingExceptionHandler.instance) {
            val items = loadFeedItems().toMutableList()
            if (items.isEmpty()) {
                endReached.value = true
                loadingState.value = false
            } else {
                // trim runs on the fetched entries only, before the home header entries are placed
                // in front of them.
                items.trim()
                addHomeFirstFeedList(items)
                feedItems.value = items
                loadingState.value = false
            }
        }
    }

    fun reload() {
        val destroy = feedItems.value
        // The old list is kept in destroy so that its NativeItems are released only after
        // feedItems no longer references them.
        feedItems.value = emptyList()
        offset = 0
        loadInitial()
        viewModelScope.launch {
            destroy?.run {
                if (this.isNotEmpty()) {
                    for (item in this) {
                        if (item is NativeItem) {
                            item.destroy()
                        }
                    }
                }
            }
        }
    }
}
