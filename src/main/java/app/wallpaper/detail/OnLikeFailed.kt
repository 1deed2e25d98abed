/*
 * Shows the like-failed toast through ShowLikeFailedToast, but only while the activity is not
 * finishing.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class OnLikeFailed(private val activity: WallpaperDetailActivity) : () -> Unit {

    override operator fun invoke() {
        activity.runIfNotFinishing(ShowLikeFailedToast(activity))
    }
}
