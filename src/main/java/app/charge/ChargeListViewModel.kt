/*
 * Loads charge packs from the repository in pages of 30 and exposes them as LiveData, together
 * with loading, empty and retry state. offset is the paging cursor: each getItems call reads from
 * it and then stores the offset the repository returns. loadInitial runs at construction. The
 * mutable fields are internal, so the fragment and the scroll listener write them directly. Any
 * failure in a launched load goes to exceptionHandler.
 */
package app.charge

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.viewmodel.SingleEvent
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.charge.toFeedItems
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ChargeListViewModel(
    private val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Set from each response. LoadMoreScrollListener stops requesting pages when it is -1.
     */
    internal var offset = 0

    /**
     * Set and cleared by LoadMoreScrollListener so that page requests never overlap.
     */
    internal var loadingMore = false

    internal val mutableItems = MutableLiveData<List<FeedItem>>()

    /**
     * Exposes the MutableLiveData itself, not a read-only view.
     */
    val items = mutableItems

    internal val mutableLoading = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() = mutableLoading

    internal val mutableEmpty = MutableLiveData<Boolean>()

    val empty: LiveData<Boolean>
        get() = mutableEmpty

    internal val mutableRetry = MutableLiveData<SingleEvent<Unit>>()

    val retry: LiveData<SingleEvent<Unit>>
        get() = mutableRetry

    /**
     * Any failure hides the loading state. The empty state appears only if nothing has loaded yet,
     * so a failed later page keeps the current list visible.
     */
    internal val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        mutableLoading.value = false
        if (mutableItems.value.isNullOrEmpty()) {
            mutableEmpty.value = true
        }
    }

    init {
        loadInitial()
    }

    internal suspend fun getItems(): List<FeedItem> {
        val chargePackData = repository.getChargePackData(offset, 30)
        offset = chargePackData.offset
        return chargePackData.sections.toFeedItems()
    }

    fun loadInitial() {
        if (!mutableItems.value.isNullOrEmpty()) {
            return
        }
        mutableLoading.value = true
        viewModelScope.launch(exceptionHandler) {
            val items = getItems()
            // An empty first page leaves items unset and shows the empty state instead.
            if (items.isEmpty()) {
                mutableEmpty.value = true
            } else {
                mutableItems.value = items
            }
            mutableLoading.value = false
        }
    }
}
