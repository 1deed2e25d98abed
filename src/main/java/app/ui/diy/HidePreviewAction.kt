package app.ui.diy

import app.dispatch.ViewUtils
import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout

/**
 * This is the hidden preview layout for user.
 */
class HidePreviewAction(val layout: DiyPreviewLayout) : () -> Unit {
    /**
     * Hides both views, so nothing of the preview stays visible.
     */
    override fun invoke() {
        ViewUtils.hide(layout.binding.iconImage)
        ViewUtils.hide(layout.binding.progressBar)
    }
}
