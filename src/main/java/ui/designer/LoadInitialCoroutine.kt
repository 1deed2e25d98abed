/*
 * Fetches a designer's profile, the list of blocked authors and the first feed page at the same
 * time, then publishes them to the view model. It finishes by setting an empty-state code and
 * clearing the initial-loading flag.
 */
package ui.designer

import designer.DesignerViewModel
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.api.ApiBlockedAuthor
import com.tallatro.wallpaper.data.model.trim
import com.tallatro.wallpaper.data.model.user.UserInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun DesignerViewModel.loadInitial(scope: CoroutineScope) {
        val userInfo = Ref.ObjectRef<UserInfo>().apply { element = UserInfo.EMPTY }
        val blockedAuthor = Ref.ObjectRef<ApiBlockedAuthor>().apply { element = ApiBlockedAuthor.EMPTY }
        val feedItems = Ref.ObjectRef<MutableList<FeedItem>>().apply { element = mutableListOf() }

        // awaitAll suspends until all three requests finish. If any one throws, the exception
        // propagates and none of the state below is set.
        listOf(
            scope.async { userInfo.element = repository.getUserInfoByKey(userKey) },
            scope.async { blockedAuthor.element = repository.blockedUsers(0, 10000) },
            scope.async { feedItems.element = loadNewFeedItems().toMutableList() },
        ).awaitAll()

        val blockedList = blockedAuthor.element.list
        // Checks whether this designer's key is in the blocked list; an empty list gives false.
        val isInBlocked = blockedList.any { it.key == userKey }

        savedState.clear()
        savedState.putString("designer_name", userInfo.element.name)
        savedState.putString("designer_key", userInfo.element.key)
        userInfoLiveData.value = userInfo.element
        // Only a relation of exactly 2 counts as following; null gives false.
        isFollowing.value = userInfo.element.relation.let { it != null && it == 2 }

        if (feedItems.element.isNotEmpty()) {
            // trim works on the list itself; its result is not used
            feedItems.element.trim()
            feedItemsLiveData.value = feedItems.element
        }

        // The branches are checked in order. For example, a found user who is blocked gives 1 even
        // with no feed items, and a found user who is not blocked and has no items gives 3.
        emptyState.value = when {
            userInfo.element.isEmpty() -> 2
            isInBlocked -> 1
            userInfo.element.isEmpty() && feedItems.element.isEmpty() -> 2
            feedItems.element.isEmpty() -> 3
            else -> 0
        }
        isLoadingInitial.value = false
    }
