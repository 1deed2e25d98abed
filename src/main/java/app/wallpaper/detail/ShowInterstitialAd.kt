/*
 * Calls WallpaperLikeReward.tryShow with the detail activity when invoked.
 */
package app.wallpaper.detail

import ads.WallpaperLikeReward
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ShowInterstitialAd(private val activity: WallpaperDetailActivity) : () -> Unit {

    override operator fun invoke() {
        WallpaperLikeReward.tryShow(activity)
    }
}
