package app.util2

import android.os.SystemClock
import android.view.View

/**
 * Passes a click of [view] on to [listener] unless, with [throttle] set, the last click it passed
 * came less than [intervalMillis] before.
 */
class ThrottledClickListener(
    private val view: View,
    private val intervalMillis: Long,
    private val throttle: Boolean,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (throttle && lastClickTime != 0L && now - lastClickTime < intervalMillis) return
        lastClickTime = now
        listener.onClick(view)
    }
}
