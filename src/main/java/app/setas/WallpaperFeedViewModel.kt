/*
 * Loads the first page of a wallpaper feed when the view model is constructed, combining a
 * repository request with the wallpaper history and putting a SetWpSuccessInfoItem entry first.
 * The history is fetched once and kept in memory until onCleared. feedOffset carries the paging
 * position from each result into the next request, observers read feedItems, and toastEvent fires
 * when the first page is empty.
 */
package app.setas

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessInfoItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import app.util2.DisplayUtils
import ui.viewmodel.SingleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WallpaperFeedViewModel(application: Application, wallpapersRepository: WallpapersRepository) :
    AndroidViewModel(application) {

    val wallpapersRepository = wallpapersRepository

    val feedItems = MutableLiveData<List<FeedItem>>()
    val isLoading = MutableLiveData<Boolean>()
    private val _toastEvent = MutableLiveData<SingleEvent<Unit>>()
    val toastEvent: LiveData<SingleEvent<Unit>> = this._toastEvent
    var feedOffset = 0
    private val history = History(ArrayList())
    private var pageSize = DisplayUtils.getScreenHeight(WallpaperApplication.appContext)
    private var isFeedLoaded = false

    init {
        // The list starts with only the success info item, so it can be shown before the network
        // page arrives.
        feedItems.value = mutableListOf<FeedItem>(SetWpSuccessInfoItem)
        viewModelScope.launch {
            if (isFeedLoaded) {
                return@launch
            }

            val apiFeed = loadFeedPage(this)
            // An empty page, including a result whose sections are null, keeps the single-item
            // list and raises the toast instead.
            if (apiFeed.isEmpty()) {
                _toastEvent.value = SingleEvent(Unit)
            } else {
                val items = ArrayList<FeedItem>()
                items.add(SetWpSuccessInfoItem)
                items.addAll(apiFeed)
                feedItems.value = items
                isFeedLoaded = true
            }
        }
    }

    suspend fun loadHistory(): History {
        // History is fetched only while the in-memory list is empty, so an empty repository
        // history is requested again on every call.
        if (history.wallpapers.isEmpty()) {
            val wallpaperHistory = wallpapersRepository.getWallpapersHistory()
            history.wallpapers.clear()
            history.wallpapers.addAll(wallpaperHistory.wallpapers)
        }
        return history
    }

    suspend fun loadFeedPage(scope: CoroutineScope): List<FeedItem> {
        val reqFeed = ApiReqFeed(
            feedOffset, 30, DisplayUtils.screenWidth, pageSize
        )
        // The page request and the history load run concurrently in the caller's scope, and both
        // must finish before the list is built.
        val loadMoreRequest =
            scope.async { wallpapersRepository.getWallpapers("more", reqFeed) }
        val loadHistoryRequest =
            scope.async { loadHistory() }

        val apiResult = loadMoreRequest.await()
        val work = loadHistoryRequest.await()

        // A null offset is stored as -1, and the next loadFeedPage then sends -1 as its offset.
        this.feedOffset = apiResult.offset ?: -1
        val sections = apiResult.sections ?: return emptyList()
        return sections.generateDisposeAfterFeedItemList(work)
    }

    override fun onCleared() {
        this.history.wallpapers.clear()
        this.isFeedLoaded = false
    }
}
