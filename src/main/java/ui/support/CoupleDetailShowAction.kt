/*
 * Sets the detail layout's wallLoaded flag, then lets hideLoadingWhenReady decide whether the
 * loading state can now go.
 */
package ui.support

import com.tallatro.wallpaper.ui.views.CoupleWallpaperDetailLayout

class CoupleDetailShowAction(private val layout: CoupleWallpaperDetailLayout) : Function0<Unit> {
    override fun invoke() {
        layout.wallLoaded = true
        CoupleWallpaperDetailLayout.hideLoadingWhenReady(layout)
    }
}
