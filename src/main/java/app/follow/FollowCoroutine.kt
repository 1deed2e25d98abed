package app.follow

import app.wallpaper.util.isNetworkConnectedFromApp

/**
 * Follow a specific user, guarding against a missing network and duplicate requests.
 *
 * Returns via [FollowListViewModel.unfollowResult] the [Pair] of (userKey, isFollowSuccess).
 */
suspend fun follow(viewModel: FollowListViewModel, userKey: String) {
    // With no network it reports (userKey, false) and never calls the repository.
    if (!viewModel.isNetworkConnectedFromApp()) {
        viewModel.unfollowResult.value = userKey to false
        return
    }
    // A request for a key that is already pending reports failure instead of sending a second
    // request.
    if (viewModel.pendingUnfollowKey.value == userKey) {
        viewModel.unfollowResult.value = userKey to false
        return
    }

    viewModel.pendingUnfollowKey.value = userKey
    val success = viewModel.repository.follow(userKey)
    viewModel.unfollowResult.value = userKey to success
    // The pending key is cleared after the result, so the same key can be sent again.
    viewModel.pendingUnfollowKey.value = ""
}
