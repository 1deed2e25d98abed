/*
 * Follows the designer's user through the repository and keeps isLoading true during the call. On
 * success it marks the user as followed and replaces userInfo with a copy of the passed user, with
 * followerCount raised by one (10 becomes 11) and relation 2, then sets followChanged. On failure
 * it sends a network error event.
 */
package ui.designer

import designer.DesignerViewModel
import com.tallatro.wallpaper.data.model.user.UserInfo
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.SingleEvent

class FollowUserSuspendAction(
    private val viewModel: DesignerViewModel,
    private val user: UserInfo,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.isLoading.value = true
        val success = viewModel.repository.follow(viewModel.userKey)
        if (success) {
            viewModel.isFollowing.value = true
            viewModel.userInfo.value = user.copy(
                followerCount = user.followerCount + 1,
                relation = 2,
            )
            viewModel.followChanged = true
        } else {
            viewModel.errorEvent.value = SingleEvent(R.string.network_error)
        }
        viewModel.isLoading.value = false
    }
}
