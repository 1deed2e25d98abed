/*
 * Shows the liked_filed string resource as a toast on the detail activity when invoked.
 */
package app.wallpaper.detail

import app.util.AppUtils
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class ShowLikeFailedToast(private val activity: WallpaperDetailActivity) : () -> Unit {

    override operator fun invoke() {
        AppUtils.showToast(activity, R.string.liked_filed)
    }
}
