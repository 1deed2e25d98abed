package app.ui.diy

import app.dispatch.ViewUtils
import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout

/**
 * This is the preview is being shown on the
 * actual screen the user can see it.
 */
class ShowPreviewAction(val layout: DiyPreviewLayout) : () -> Unit {
    /**
     * Both views shown, so the loading bar stays over the image until hidden.
     */
    override fun invoke() {
        ViewUtils.show(layout.binding.iconImage)
        ViewUtils.show(layout.binding.progressBar)
    }
}
