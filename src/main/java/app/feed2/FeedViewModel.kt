package app.feed2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.source.WallpapersRepository
import publish.PublishSettings
import ui.viewmodel.SingleEvent

class FeedViewModel(
    private val wallpapersRepository: WallpapersRepository,
) : ViewModel() {
    var offset = 0
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = _refreshing
    private val _items = MutableLiveData<List<FeedItem>>()
    val items: LiveData<List<FeedItem>> = _items
    private val _events = MutableLiveData<SingleEvent<Unit>>()
    val events: LiveData<SingleEvent<Unit>> = _events

    val feedItems = mutableListOf<FeedItem>()
    private val endReached = MutableLiveData<Boolean>()

    // Loads the next page of published wallpapers, 30 at a time
    private suspend fun fetchPublishWallpapers(): List<FeedItem> {
        // When publishing is off, no request is made and offset stays where it was, so paging
        // resumes from there once it is turned on.
        if (!PublishSettings.isEnabled()) return mutableListOf()
        val feedWallpaper = wallpapersRepository.getPublishWallpapers(offset, 30)
        // Take the offset the repository returns rather than adding 30, so the next page starts
        // wherever the last one ended.
        offset = feedWallpaper.offset
        return feedWallpaper.list.toItemWallpapers().toMutableList()
    }
}
