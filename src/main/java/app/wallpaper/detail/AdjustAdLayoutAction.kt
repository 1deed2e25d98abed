/*
 * Resets the detail screen's adLayout container to the diy_action_native_ad_height dimension
 * through resetGroupLayout each time this no-argument function is invoked.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import diy.resetGroupLayout

class AdjustAdLayoutAction(private val activity: WallpaperDetailActivity) : () -> Unit {

    override operator fun invoke() {
        resetGroupLayout(activity.binding.adLayout, R.dimen.diy_action_native_ad_height)
    }
}
