/*
 * Tries to show the wallpaper unlock reward; when tryShow returns false, the view model's element
 * reward flags are reset at once.
 */
package app.customize.live

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import ads.WallpaperUnlockReward

class CheckPermissionAndLoad(
    private val activity: CustomizeLiveActivity,
) : Function0<Unit> {
    override fun invoke() {
        if (!WallpaperUnlockReward.tryShow(activity)) {
            activity.customizeViewModel.resetElementRewardFlags()
        }
    }
}
