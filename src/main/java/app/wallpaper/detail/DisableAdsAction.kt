/*
 * Calls PuzzleExitInterstitial.tryShow with the detail activity and the flag false when invoked.
 */
package app.wallpaper.detail

import ads.PuzzleExitInterstitial
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class DisableAdsAction(private val activity: WallpaperDetailActivity) : () -> Unit {

    override operator fun invoke() {
        PuzzleExitInterstitial.tryShow(activity, false)
    }
}
