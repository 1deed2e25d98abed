/*
 * Sets the list layout's lockLoaded flag, then lets hideLoadingWhenReady decide whether the
 * loading state can now go.
 */
package ui.support

import com.tallatro.wallpaper.ui.views.CoupleWallpaperListLayout

class CoupleListHideAction(private val layout: CoupleWallpaperListLayout) : Function0<Unit> {
    override fun invoke() {
        layout.lockLoaded = true
        CoupleWallpaperListLayout.hideLoadingWhenReady(layout)
    }
}
