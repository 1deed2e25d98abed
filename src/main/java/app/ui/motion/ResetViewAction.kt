/*
 * Wraps ViewUtils.resetView as a callable, the default start action of animateViewToPosition.
 */
package app.ui.motion

import android.view.View
import app.dispatch.ViewUtils

/**
 * 视图位移动画开始时执行的默认动作。
 */
internal class ResetViewAction(
    private val view: View
) : () -> Unit {
    override fun invoke() {
        ViewUtils.resetView(view)
    }
}
