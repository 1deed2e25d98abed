/*
 * Takes a Unit argument, shows the unlock_successful toast, then calls the activity's
 * updateActionButtons.
 */
package app.wallpaper.detail

import app.util.AppUtils
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class UnlockSuccessHandler(private val activity: WallpaperDetailActivity) : (Unit) -> Unit {

    override operator fun invoke(unit: Unit) {
        AppUtils.showToast(activity, R.string.unlock_successful)
        activity.updateActionButtons()
    }
}
