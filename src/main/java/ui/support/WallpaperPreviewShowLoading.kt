/*
 * When invoked, shows both the preview layout's imageView and its progress indicator.
 */
package ui.support

import app.dispatch.ViewUtils
import com.tallatro.wallpaper.ui.views.WallpaperPreviewLayout

class WallpaperPreviewShowLoading(private val layout: WallpaperPreviewLayout) : Function0<Unit> {
    override fun invoke() {
        ViewUtils.show(layout.binding.imageView)
        ViewUtils.show(layout.binding.progress)
    }
}
