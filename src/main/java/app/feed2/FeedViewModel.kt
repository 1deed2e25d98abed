package app.feed2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.source.WallpapersRepository
import account.UserSession
import ui.viewmodel.SingleEvent

class FeedViewModel(
    private val wallpapersRepository: WallpapersRepository,
) : ViewModel() {
    var offset = 0
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing
    val mutableItems = MutableLiveData<List<FeedItem>>()
    val items: LiveData<List<FeedItem>> = mutableItems
    val mutableEvents = MutableLiveData<SingleEvent<Unit>>()
    val events: LiveData<SingleEvent<Unit>> = mutableEvents

    val feedItems = mutableListOf<FeedItem>()
    val mutableEndReached = MutableLiveData<Boolean>()

    // Loads the next page of published wallpapers, 30 at a time
    suspend fun loadPublishList(): List<FeedItem> {
        // Signed out, no request is made and offset stays where it was, so paging resumes from
        // there once the user signs in.
        if (!UserSession.isLogin()) return mutableListOf()
        val feedWallpaper = wallpapersRepository.getPublishWallpapers(offset, 30)
        // Take the offset the repository returns rather than adding 30, so the next page starts
        // wherever the last one ended.
        offset = feedWallpaper.offset
        return feedWallpaper.list.toItemWallpapers().toMutableList()
    }
}
