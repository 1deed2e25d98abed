/*
 * Loads couple wallpapers from the repository in pages of 30 and publishes them as LiveData for
 * the list fragment, together with loading, empty and retry states. offset carries the paging
 * cursor between calls to fetchItems. loadInitial and loadMore each run one fetch in
 * viewModelScope, and during loadMore the loadingMore flag and a FeedLoadingMore placeholder row
 * mark the page in flight. Any failure goes to exceptionHandler, which clears both loading states,
 * drops the placeholder and flags the screen as empty if nothing is loaded.
 */
package app.couple.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.append
import com.tallatro.wallpaper.data.model.couple.toFeedItems
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ui.viewmodel.SingleEvent

class CoupleListViewModel(
    private val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Paging cursor sent to the repository and replaced with the offset it returns; the scroll
     * listener stops paging once it is -1.
     */
    var offset = 0
    var loadingMore = false

    private val items = MutableLiveData<List<FeedItem>>()
    val itemsView: LiveData<List<FeedItem>>
        get() = items

    val loading = MutableLiveData<Boolean>()
    val loadingView: LiveData<Boolean>
        get() = loading

    val empty = MutableLiveData<Boolean>()
    val emptyView: LiveData<Boolean>
        get() = empty

    val retry = MutableLiveData<SingleEvent<Unit>>()
    val retryView: LiveData<SingleEvent<Unit>>
        get() = retry

    /**
     * Runs on any exception from either load. empty is set only when no items at all are left to
     * show.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        loading.value = false
        loadingMore = false
        items.value?.let {
            if (FeedLoadingMore in it) {
                items.value = it - FeedLoadingMore
            }
        }

        if (items.value.isNullOrEmpty()) {
            empty.value = true
        }
    }
    private suspend fun fetchItems(): List<FeedItem> {
        val data = repository.getCoupleWallpaperData(offset,30)
        offset = data.offset
        return data.sections.toFeedItems()
    }

    init {
        loadInitial()
    }

    fun loadInitial() {
        if (!items.value.isNullOrEmpty()) {
            return
        }

        loading.value = true
        viewModelScope.launch(exceptionHandler) {
            val newItems = fetchItems()
            if (newItems.isEmpty()) {
                empty.value = true
            } else {
                items.value = newItems
            }
            loading.value = false
        }
    }

    fun loadMore() {

        loadingMore = true
        items.value?.let {
            if (it.isNotEmpty()) {
                items.value = it + FeedLoadingMore
            }
        }
        viewModelScope.launch(exceptionHandler) {
            val newItems = fetchItems()
            val currentItems = items.value
            // For example, [a, b, FeedLoadingMore] plus a fetched [c] becomes [a, b, c]. With
            // nothing loaded yet, the fetched list is used as it is.
            items.value = if (!currentItems.isNullOrEmpty()) {
                // 去掉加载loading
                (currentItems - FeedLoadingMore).toMutableList().append(newItems)
            }
            else {
                newItems
            }
            loadingMore = false
        }
    }
}
