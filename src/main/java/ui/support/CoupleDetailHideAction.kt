/*
 * Sets the detail layout's lockLoaded flag, then lets hideLoadingWhenReady decide whether the
 * loading state can now go.
 */
package ui.support

import com.tallatro.wallpaper.ui.views.CoupleWallpaperDetailLayout

class CoupleDetailHideAction(private val layout: CoupleWallpaperDetailLayout) : Function0<Unit> {
    override fun invoke() {
        layout.lockLoaded = true
        CoupleWallpaperDetailLayout.hideLoadingWhenReady(layout)
    }
}
