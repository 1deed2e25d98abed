/*
 * Runs DisableAdsAction only when the activity's runIfNotFinishing guard lets it through.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class DisableAdsLambda(private val activity: WallpaperDetailActivity) : () -> Unit {

    override operator fun invoke() {
        activity.runIfNotFinishing(DisableAdsAction(activity))
    }
}
