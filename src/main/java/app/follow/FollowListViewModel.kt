/*
 * Holds paged follower and following lists and publishes them, with loading and end flags, through
 * LiveData. refreshList restarts from offset 0 for the tab named by currentTab, and the load-more
 * calls continue from the offset the last fetch stored, so both lists share one counter. Published
 * entries are copied into followItems. Following a user and loading more followers run in
 * top-level package functions that receive this view model.
 */
package app.follow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.UserSession
import app.wallpaper.util.LoggingExceptionHandler
import app.wallpaper.util.isNetworkConnectedFromApp
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.user.FollowItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class FollowListViewModel(
    val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {


    /**
     * Next page position for whichever list is being paged. Each fetch overwrites it with the
     * value the repository returns, and a value of -1 stops loadMoreFollowing.
     */
    var offset = 0
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoadingData: LiveData<Boolean> = loading
    val loadingMore: MutableLiveData<Boolean> = MutableLiveData()
    private val noMoreData: MutableLiveData<Boolean> = MutableLiveData()
    val noMoreData2: LiveData<Boolean> = noMoreData
    val items: MutableLiveData<List<FeedItem>> = MutableLiveData()
    val itemsData: LiveData<List<FeedItem>> = items
    /**
     * Copy of the entries last published to items by refreshList or loadMoreFollowing.
     */
    val followItems = ArrayList<FeedItem>()

    val repository: WallpapersRepository get() = wallpapersRepository

    var currentTab = "Followers"

    /**
     * Key of the unfollow request in flight, or empty when none. Only one key is tracked at a
     * time, so a request for a different key replaces it.
     */
    var pendingUnfollowKey = MutableLiveData("")

    val unfollowResult: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    val unfollowData: LiveData<Pair<String, Boolean>> = unfollowResult

    val followResult: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    val followData: LiveData<Pair<String, Boolean>> = followResult

    /**
     * Returns an empty list without calling the repository when no user is logged in, and leaves
     * offset unchanged. Otherwise it asks for 30 entries starting at offset.
     */
    suspend fun loadFollowerList(): List<FollowItem> {
        if (!UserSession.isLoggedIn()) {
            return emptyList()
        }
        val followList = wallpapersRepository.getFollowers(offset, 30)
        offset = followList.offset
        return followList.list ?: emptyList()
    }

    private suspend fun fetchFollowings(): List<FollowItem> {
        if (!UserSession.isLoggedIn()) {
            return emptyList()
        }
        val followingList = wallpapersRepository.getFollowingList(offset, 30)
        offset = followingList.offset
        val list = followingList.list ?: emptyList()
        // Entries from the following list are stamped with relation 2 before being returned;
        // updateRelation can later change this per key.
        list.forEach {
            it.relation = 2
        }
        return list
    }

    fun refreshList() {
        if (currentTab == "Followers") {
            viewModelScope.launch(LoggingExceptionHandler.instance) {
                offset = 0
                loading.value = true
                val followList = loadFollowerList()
                // An empty first page only raises noMoreData, so items and followItems keep their
                // previous contents.
                if (followList.isEmpty()) {
                    noMoreData.value = true
                } else {
                    followItems.clear()
                    followItems.addAll(followList)
                    items.value = followList
                }
                loading.value = false
            }
        } else {
            viewModelScope.launch(LoggingExceptionHandler.instance) {
                offset = 0
                loading.value = true
                val followingList = fetchFollowings()
                if (followingList.isEmpty()) {
                    noMoreData.value = true
                } else {
                    followItems.clear()
                    followItems.addAll(followingList)
                    items.value = followingList
                }
                loading.value = false
            }
        }
    }

    /**
     * Changes relation in place on every FollowItem whose key matches, then sets the same list
     * again so observers are notified. Does nothing when items has no value.
     */
    fun updateRelation(key: String, relation: Int) {
        val values = items.value?: return
        values.forEach {
            if (it is FollowItem && it.key == key) {
                it.relation = relation
            }
        }
        items.value = values
    }

    fun loadMoreFollowing() {
        viewModelScope.launch(LoggingExceptionHandler.instance) {
            // Skips the call when a refresh or another load-more is running, or when paging has
            // reached offset -1.
            if (loading.value == true || loadingMore.value == true) return@launch
            if (offset == -1) return@launch
            loadingMore.value = true
            val loadingMoreSet = items.value
            if (!loadingMoreSet.isNullOrEmpty()) {
                // Shows the FeedLoadingMore placeholder while fetching: for example, [a, b]
                // becomes [a, b, FeedLoadingMore], and with a fetched page [c] the removal below
                // yields [a, b, c].
                items.value = loadingMoreSet + FeedLoadingMore
            }

            val moreFollowList = fetchFollowings()
            val moreList = items.value
            if (!moreList.isNullOrEmpty()) {
                val newList = (moreList - FeedLoadingMore).toMutableList().apply {
                    addAll(moreFollowList)
                }
                followItems.clear()
                followItems.addAll(newList)
                items.value = newList
            } else {
                // When nothing was shown, the fetched page becomes the list directly and
                // followItems is not updated.
                items.value = moreFollowList // 初次加载
            }
            loadingMore.value = false
        }
    }

    fun follow(key: String) {
        viewModelScope.launch(LoggingExceptionHandler.instance) { app.follow.follow(this@FollowListViewModel, key) }
    }

    fun unfollow(key: String) = unFollow(key)

    fun loadMoreFollowers() {
        viewModelScope.launch(LoggingExceptionHandler.instance) { app.follow.loadMoreFollowers(this@FollowListViewModel) }
    }

    fun unFollow(current: String) {
        viewModelScope.launch(LoggingExceptionHandler.instance) {
            if (!isNetworkConnectedFromApp()) {
                followResult.value = current to false
                return@launch
            }
            // A second request for the key already pending reports failure at once instead of
            // calling the repository again.
            if (pendingUnfollowKey.value == current) {
                followResult.value = current to false
                return@launch
            }
            pendingUnfollowKey.value = current
            val isSuccess = wallpapersRepository.unFollow(current)
            followResult.value = current to isSuccess
            pendingUnfollowKey.value = ""
        }
    }

}
