/*
 * Handles a life tap: when lives are available it spends one, prop charges before item charges and
 * each clamped at zero, adds one health and refreshes the health and life displays; otherwise it
 * opens the store reward with code 3. An id of 8 only logs the event, which every call logs.
 */
package app.puzzle

import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class LiveClickHandler(private val activity: PuzzleActivity) : (Int) -> Unit {

    override fun invoke(viewId: Int) {
        val activity = activity
        if (viewId != 8) {
            val control = activity.control
            if (control.hasLive()) {
                val control2 = activity.control
                if (control2.hasLive()) {
                    val i = control2.livePropCount
                    if (i >= 1) {
                        // Example: livePropCount 1 becomes 0, and liveItemCount is untouched.
                        var value = i - 1
                        if (value < 0) value = 0
                        control2.livePropCount = value
                    } else {
                        var value2 = control2.liveItemCount - 1
                        if (value2 < 0) value2 = 0
                        control2.liveItemCount = value2
                    }
                    control2.healthLeft += 1
                    control2.notifyHealth()
                    control2.updateLive()
                }
            } else {
                activity.showStoreReward(3)
            }
        }
        AnalyticsEvents.logEventWithExtras("puzzle_props", "live_click", activity.statsBundle)
    }
}
