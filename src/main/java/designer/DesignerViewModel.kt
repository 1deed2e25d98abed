/*
 * Holds a profile screen's state (the viewed user's key, a paging offset, user info, feed items
 * and loading and event flags) and exposes it as LiveData, often under several names that share
 * one backing field. Follow and unblock actions run in viewModelScope and set the processing flag
 * around the repository call. On success they post updated info; on failure they post an error
 * string resource as a one-shot event. loadNewFeedItems fetches pages of 30 from offset and stores
 * the offset the response returns, so calls must run one after another. onCleared destroys any
 * NativeItem still held.
 */
package designer

import account.UserSession as AccountManager
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.SingleEvent
import kotlinx.coroutines.launch
import app.wallpaper.util.isNetworkConnectedFromApp

class DesignerViewModel(
    val repository: WallpapersRepository, application: Application
) : AndroidViewModel(application) {

    /**
     * Paging cursor that loadNewFeedItems replaces with the repository's returned offset rather
     * than adding the page size to it.
     */
    var offset = 0
    var hasMore = false
    var isUpdating = false
    var followChanged = false
    /**
     * Key of the profile being shown; it is compared with the signed-in user's key to choose the
     * feed source.
     */
    var userKey = "not_set"

    private val _userInfo = MutableLiveData<UserInfo>()
    /**
     * userInfo and userInfoLiveData return the same mutable object, so a write through either
     * reaches every observer of _userInfo.
     */
    val userInfo: MutableLiveData<UserInfo>
        get() = _userInfo
    val userInfoLiveData: MutableLiveData<UserInfo> get() = _userInfo

    private val _items = MutableLiveData<List<FeedItem>>()
    val items: LiveData<List<FeedItem>> get() = _items
    /**
     * items, feedItems and feedItemsLiveData all expose _items; the last two hand out the mutable
     * type.
     */
    val feedItems: MutableLiveData<List<FeedItem>> get() = _items
    val feedItemsLiveData: MutableLiveData<List<FeedItem>> get() = _items

    /** 0 shown, 1 blocked, 2 no such user, 3 no wallpapers. */
    val emptyState = MutableLiveData<Int>()
    val isLoadingInitial = MutableLiveData<Boolean>()
    val isLoadingMore = MutableLiveData<Boolean>()
    val isReporting = MutableLiveData<Boolean>()
    val reportResult = MutableLiveData<SingleEvent<Boolean>>()

    private val _isBlockedEvent = MutableLiveData<Boolean>()
    val isBlockedEvent: LiveData<Boolean> get() = _isBlockedEvent

    private val _blockedState = MutableLiveData<Boolean>()

    private val _pageSize = MutableLiveData<Int>()
    val pageSize: LiveData<Int> get() = _pageSize

    private val _isFollowing = MutableLiveData<Boolean>()
    val isFollowing: MutableLiveData<Boolean> get() = _isFollowing

    private val _isProcessing = MutableLiveData<Boolean>()
    val isProcessing: LiveData<Boolean> get() = _isProcessing
    /**
     * Same object as isProcessing, but writable by callers.
     */
    val isLoading: MutableLiveData<Boolean> get() = _isProcessing

    private val _followEvent = MutableLiveData<SingleEvent<Boolean>>()
    val followEvent: LiveData<SingleEvent<Boolean>>
        get() = _followEvent

    private val _unblockEvent = MutableLiveData<SingleEvent<Boolean>>()
    val unblockEvent: LiveData<SingleEvent<Boolean>>
        get() = _unblockEvent

    /** A block (true) or unblock (false) that went through. */
    val blockedEvent: MutableLiveData<SingleEvent<Boolean>> get() = _unblockEvent

    private val _errorEvent = MutableLiveData<SingleEvent<Int>>()
    val errorEvent: MutableLiveData<SingleEvent<Int>>
        get() = _errorEvent

    val savedState = Bundle()

    override fun onCleared() {
        _items.value?.forEach {
            // Only NativeItem entries get destroy called; other item types are left as they are.
            if (it is NativeItem) it.destroy()
        }
    }

    fun copyState(): Bundle {
        // The result is a new Bundle with the same top-level entries, so adding or removing keys
        // in it leaves savedState unchanged.
        return Bundle(savedState.size()).apply { putAll(savedState) }
    }

    fun unfollowUser(info: UserInfo) {
        viewModelScope.launch {
            _isProcessing.value = true
            // The user is chosen by userKey, not by info, which only seeds the updated copy.
            if (repository.unFollow(userKey)) {
                _isFollowing.value = false
                // Follower count drops by one and never goes below zero
                val count = info.followerCount.let { if (it > 0) it - 1 else 0 }
                _userInfo.value = info.copy(followerCount = count, relation = 1)
                // Set only on success, and this class never clears it.
                followChanged = true
            } else {
                _errorEvent.value = SingleEvent(R.string.network_error)
            }
            _isProcessing.value = false
        }
    }

    fun unblockUser() {
        // With no connection the method returns before any state changes, so no error event is
        // posted.
        if (!isNetworkConnectedFromApp()) return
        viewModelScope.launch {
            _isProcessing.value = true
            val unbanned = repository.unblockUser(userKey)
            if (!unbanned) {
                _errorEvent.value = SingleEvent(R.string.network_error)
            } else {
                _unblockEvent.value = SingleEvent(false)
                // Refetches the profile rather than editing the local copy.
                _userInfo.value = repository.getUserInfoByKey(userKey)
                isUpdating = false
            }
            _isProcessing.value = false
        }
    }

    suspend fun loadNewFeedItems(): List<FeedItem> {
        // If the viewed key equals the signed-in key, the user's own published list is loaded;
        // otherwise the viewed user's list is loaded.
        val list = when (AccountManager.currentUserKey()) {
            userKey -> repository.getPublishWallpapers(offset, 30)

            else -> repository.getUserWallpapers(userKey, offset, 30)
        }
        offset = list.offset
        return list.list.toItemWallpapers()
    }
}
