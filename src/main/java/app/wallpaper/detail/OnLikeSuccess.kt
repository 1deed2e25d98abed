/*
 * Handles a successful like with the server's new count. It shows a toast, updates the like icon's
 * state with that count, and forwards the count to the view model.
 */
package app.wallpaper.detail

import app.analytics.updateLikeState
import app.util.AppUtils
import ui.viewmodel.SingleEvent
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class OnLikeSuccess(private val activity: WallpaperDetailActivity) : (Int) -> Unit {

    override operator fun invoke(likeCount: Int) {
        AppUtils.showToast(activity, R.string.liked_success)
        activity.binding.ivLikeWallpaper.updateLikeState(likeCount)
        // The count goes to mutableShare, not likeEvent, so it reaches observers of shareEvent.
        activity.detailViewModel.mutableShare.postValue(SingleEvent(likeCount))
    }
}
