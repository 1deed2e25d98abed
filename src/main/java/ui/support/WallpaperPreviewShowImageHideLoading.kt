/*
 * When invoked, shows the preview layout's imageView and hides its progress indicator.
 */
package ui.support

import app.dispatch.ViewUtils
import com.tallatro.wallpaper.ui.views.WallpaperPreviewLayout

class WallpaperPreviewShowImageHideLoading(private val layout: WallpaperPreviewLayout) : Function0<Unit> {
    override fun invoke() {
        ViewUtils.show(layout.binding.imageView)
        ViewUtils.hide(layout.binding.progress)
    }
}
