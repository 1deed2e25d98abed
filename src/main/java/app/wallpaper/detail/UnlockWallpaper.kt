package app.wallpaper.detail

import android.os.Bundle
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import utils.doOnReward

class UnlockWallpaper(private val activity: WallpaperDetailActivity): (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        with(activity) {
            // The flag is set before doOnReward, so it is already true when the reward path runs.
            isUnlockRequested = true
            activity.doOnReward("unlock", bundle, true)
        }
    }
}
