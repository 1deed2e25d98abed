/*
 * Handles a like toggle on the detail screen. When liked is true it asks likedViewModel to change
 * the like state and passes OnLikeSuccess as the success callback.
 */
package app.wallpaper.detail

import app.util.AppUtils
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class LikeToggleAction(private val liked: Boolean, private val activity: WallpaperDetailActivity) : () -> Unit {

    override operator fun invoke() {
        if (liked) {
            activity.likedViewModel.changeWallpaperLikeState(OnLikeSuccess(activity))
        } else {
            AppUtils.showToast(activity, R.string.liked_canceled)
        }
    }
}
