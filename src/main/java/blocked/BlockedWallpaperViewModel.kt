/*
 * Loads blocked wallpapers sized for the screen in pages of 30 and publishes them as LiveData,
 * starting the first load as soon as the view model is built. refreshWallpapers restarts from
 * offset 0 and replaces the list. loadMoreWallpapers appends the next page behind a temporary
 * loading footer. Both read and update the shared cursor through loadBlackedList, and the
 * refreshing and loadingMore flags stop a page load from starting while another load runs.
 */
package blocked

import android.app.Application
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ActivityScopeUtils
import app.coroutine.CoroutineLauncher
import app.wallpaper.util.isNetworkConnectedFromApp
import app.util2.DisplayUtils
import app.wallpaper.util.LoggingExceptionHandler
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.source.WallpapersRepository

class BlockedWallpaperViewModel(
    private val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    private var offset = 0

    private val _refreshing = MutableLiveData<Boolean>()
    val refreshingLive: LiveData<Boolean> = _refreshing

    val loadingMore = MutableLiveData<Boolean>()

    private val _empty = MutableLiveData<Boolean>()
    val emptyLive: LiveData<Boolean> = _empty

    private val _wallpapers = MutableLiveData<List<FeedItem>>()
    val wallpapersLive: LiveData<List<FeedItem>> = _wallpapers

    private val wallpaperList = arrayListOf<FeedItem>()

    /**
     * Screen width and height, sent with every page request.
     */
    private var imageSize: Size = Size(
        DisplayUtils.screenWidth,
        DisplayUtils.getScreenHeight(application)
    )

    init {
        refreshWallpapers()
    }

    fun refreshWallpapers() {
        CoroutineLauncher.launch(ActivityScopeUtils.getCoroutineScope(this@BlockedWallpaperViewModel), LoggingExceptionHandler.instance) {
            // Kept so that a failed or empty refresh can restore the cursor the shown list was
            // loaded with.
            val previousOffset = offset
            offset = 0
            _refreshing.value = true
            val wallpapers = try {
                loadBlackedList()
            } catch (e: Exception) {
                // The flag is cleared before rethrowing, because a refreshing flag left true would
                // block every later loadMoreWallpapers call.
                offset = previousOffset
                _refreshing.value = false
                throw e
            }
            // An empty result, including being offline, raises the empty flag and keeps the
            // previously shown list together with its cursor.
            if (wallpapers.isEmpty()) {
                offset = previousOffset
                _empty.value = true
            } else {
                _empty.value = false
                wallpaperList.clear()
                wallpaperList.addAll(wallpapers)
                _wallpapers.value = wallpapers
            }
            _refreshing.value = false
        }
    }

    fun loadMoreWallpapers() {
        CoroutineLauncher.launch(ActivityScopeUtils.getCoroutineScope(this@BlockedWallpaperViewModel), LoggingExceptionHandler.instance) {
            if (_refreshing.value == true || loadingMore.value == true) return@launch
            // -1 means there are no further pages; otherwise offset is the cursor stored by the
            // last load.
            if (offset == -1) return@launch
            loadingMore.value = true
            val feedItems = _wallpapers.value
            if (!feedItems.isNullOrEmpty()) {
                // Show the loading footer while the next page is fetched
                _wallpapers.value = feedItems + FeedLoadingMore
            }
            val loadedItems = try {
                loadBlackedList()
            } catch (e: Exception) {
                // Removes the footer so that a failed page leaves the list as it was.
                _wallpapers.value = _wallpapers.value?.minus(FeedLoadingMore)
                loadingMore.value = false
                throw e
            }
            // Read again after the suspend call, because a refresh may have replaced the list in
            // the meantime.
            val items = _wallpapers.value
            // With nothing shown, the new page is published alone and wallpaperList is left
            // unchanged.
            val result = if (items.isNullOrEmpty()) {
                loadedItems
            } else {
                // For example, [a, b, footer] plus a loaded [c, d] becomes [a, b, c, d].
                val data = (items - FeedLoadingMore).toMutableList()
                data.addAll(loadedItems)
                wallpaperList.clear()
                wallpaperList.addAll(data)
                data
            }
            _wallpapers.value = result
            loadingMore.value = false
        }
    }

    suspend fun loadBlackedList(): List<FeedItem> {
        // Offline, no request is made and offset is unchanged, so a load-more then only removes
        // its footer and a refresh raises the empty flag.
        if (!isNetworkConnectedFromApp()) {
            return emptyList()
        }
        // This is the same cursor update as for blocked users: inside apply, the page's own offset
        // member, if it has one, shadows the field.
        return repository.getBlackedWallpapers(offset, 30, imageSize).apply {
            this@BlockedWallpaperViewModel.offset = offset
        }.list.toItemWallpapers()
    }
}
