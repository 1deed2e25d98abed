/*
 * Holds blocked-user list state as LiveData and fetches pages of 30 blocked users from the
 * repository, keeping the paging cursor in offset. fetchBlockedUsers is a suspend function and
 * publishes to none of the LiveData here.
 */
package blocked

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.wallpaper.util.isNetworkConnectedFromApp
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.source.WallpapersRepository

class BlockedUserViewModel(
    val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    private var offset = 0

    private val _refreshing = MutableLiveData<Boolean>()
    val refreshingLive: LiveData<Boolean> = _refreshing
    val refreshing: MutableLiveData<Boolean> get() = _refreshing

    val loadingMore = MutableLiveData<Boolean>()

    private val _empty = MutableLiveData<Boolean>()
    val emptyLive: LiveData<Boolean> = _empty
    val empty: MutableLiveData<Boolean> get() = _empty

    private val _users = MutableLiveData<List<FeedItem>>()
    val usersLive: LiveData<List<FeedItem>> = _users
    val users: MutableLiveData<List<FeedItem>> get() = _users

    val userList = arrayListOf<FeedItem>()

    /**
     * error, errorLive and unblockResult all return this same object, so a value set through one
     * of them is seen by observers of the others.
     */
    val error = MutableLiveData<Pair<String, Boolean>>()
    val errorLive: LiveData<Pair<String, Boolean>> = error

    /** The outcome of an unblock: (user key, success). */
    val unblockResult: MutableLiveData<Pair<String, Boolean>> get() = error

    /**
     * query and pendingKey are one LiveData; it starts as an empty string.
     */
    var query = MutableLiveData("")

    /** The key of the user whose unblock is under way. */
    val pendingKey: MutableLiveData<String> get() = query

    /** The next page's start; -1 once there is no more. */
    var page: Int
        get() = offset
        set(value) { offset = value }

    suspend fun loadBlackedList(): List<FeedItem> = fetchBlockedUsers()

    suspend fun fetchBlockedUsers(): List<FeedItem> {
        // Offline, no request is made and offset stays unchanged.
        if (!isNetworkConnectedFromApp()) {
            return emptyList()
        }
        // Inside apply, the page's own offset member, if it has one, shadows the view model's
        // field, so the assignment copies the page's reported cursor.
        return repository.blockedUsers(offset, 30).apply {
            this@BlockedUserViewModel.offset = offset
        }.list
    }
}
