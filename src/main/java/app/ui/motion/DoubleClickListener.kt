package app.ui.motion

import android.os.SystemClock
import android.view.View

/**
 * 连续点击监听抽象：两次点击间隔小于 [doubleClickMillis] 时执行动作。
 */
abstract class DoubleClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // The action fires only when two clicks come closer together than doubleClickMillis. A single
        // slow click does nothing.
        if (now - lastClickTime < doubleClickMillis) {
            (this as ActionClickListener).action()
        }
        // The time is recorded on every click, whether or not the action fired.
        lastClickTime = SystemClock.elapsedRealtime()
    }

    /**
     * 触发动作的两次点击最大间隔，默认 200ms。
     */
    var doubleClickMillis: Long = 200L
}
