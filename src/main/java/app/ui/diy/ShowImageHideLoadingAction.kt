/*
 * Shows the preview's icon image and hides its progress bar, for when loading has finished.
 */
package app.ui.diy

import app.dispatch.ViewUtils
import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout

class ShowImageHideLoadingAction(val layout: DiyPreviewLayout) : () -> Unit {
    override fun invoke() {
        ViewUtils.show(layout.binding.iconImage)
        ViewUtils.hide(layout.binding.progressBar)
    }
}
