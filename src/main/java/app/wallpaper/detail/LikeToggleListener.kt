/*
 * Receives the liked flag and runs LikeToggleAction with it, guarded by runIfNotFinishing.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class LikeToggleListener(private val activity: WallpaperDetailActivity) : (Boolean) -> Unit {

    override operator fun invoke(liked: Boolean) {
        activity.runIfNotFinishing(LikeToggleAction(liked, activity))
    }
}
