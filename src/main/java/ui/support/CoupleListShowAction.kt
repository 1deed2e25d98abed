/*
 * Sets the list layout's wallLoaded flag, then lets hideLoadingWhenReady decide whether the
 * loading state can now go.
 */
package ui.support

import com.tallatro.wallpaper.ui.views.CoupleWallpaperListLayout

class CoupleListShowAction(private val layout: CoupleWallpaperListLayout) : Function0<Unit> {
    override fun invoke() {
        layout.wallLoaded = true
        CoupleWallpaperListLayout.hideLoadingWhenReady(layout)
    }
}
