/*
 * Wraps ViewUtils.revealView as a callable, the default end action of animateViewToPosition.
 */
package app.ui.motion

import android.view.View
import app.dispatch.ViewUtils

/**
 * 视图位移动画结束时执行的默认动作。
 */
internal class ViewRevealAction(
    private val view: View
) : () -> Unit {
    override fun invoke() {
        ViewUtils.revealView(view)
    }
}
