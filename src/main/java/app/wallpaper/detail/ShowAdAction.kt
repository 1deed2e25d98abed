/*
 * Runs ShowInterstitialAd only while runIfNotFinishing lets it through.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ShowAdAction(private val activity: WallpaperDetailActivity) : () -> Unit {

    override operator fun invoke() {
        activity.runIfNotFinishing(ShowInterstitialAd(activity))
    }
}
