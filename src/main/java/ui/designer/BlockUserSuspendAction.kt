/*
 * Blocks the designer's user through the repository and keeps isLoading true during the call. On
 * success it clears the following state, sends a one-shot blocked event, and, when relation is 2
 * (the value FollowUserSuspendAction sets after a follow), sets relation to 1 and lowers
 * followerCount by one, never below 0. It also sets isUpdating, which ToggleBlockAction reads to
 * choose unblocking. On failure it sends a network error event.
 */
package ui.designer

import designer.DesignerViewModel
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlin.math.max
import ui.viewmodel.SingleEvent

class BlockUserSuspendAction(private val viewModel: DesignerViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.isLoading.value = true
        val success = viewModel.repository.blockUser(viewModel.userKey)
        if (success) {
            viewModel.isFollowing.value = false
            viewModel.blockedEvent.value = SingleEvent(true)
            val userInfo = viewModel.userInfo.value
            if (userInfo != null) {
                val relation = userInfo.relation
                if (relation == 2) {
                    viewModel.userInfo.value = userInfo.copy(
                        followerCount = max(0, userInfo.followerCount - 1),
                        relation = 1,
                    )
                }
            }
            viewModel.isUpdating = true
        } else {
            viewModel.errorEvent.value = SingleEvent(R.string.network_error)
        }
        viewModel.isLoading.value = false
    }
}
