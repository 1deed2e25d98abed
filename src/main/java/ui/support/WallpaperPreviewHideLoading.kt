/*
 * When invoked, hides both the preview layout's imageView and its progress indicator.
 */
package ui.support

import app.dispatch.ViewUtils
import com.tallatro.wallpaper.ui.views.WallpaperPreviewLayout

class WallpaperPreviewHideLoading(private val layout: WallpaperPreviewLayout) : Function0<Unit> {
    override fun invoke() {
        ViewUtils.hide(layout.binding.imageView)
        ViewUtils.hide(layout.binding.progress)
    }
}
