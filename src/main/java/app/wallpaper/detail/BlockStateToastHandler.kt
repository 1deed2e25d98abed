/*
 * Callback for a Boolean block flag on the detail screen: it shows the matching blocked or
 * unblocked toast and records the new state.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.util.AppUtils

class BlockStateToastHandler(private val activity: WallpaperDetailActivity) : (Boolean) -> Unit {

    override fun invoke(blocked: Boolean) {
        AppUtils.showToast(activity, if (blocked) R.string.content_blocked else R.string.content_unblocked)
        // The view model takes the state as an integer, so true becomes 1 and false becomes 0.
        activity.wallpaperViewModel.setBlockState(if (blocked) 1 else 0)
    }
}
