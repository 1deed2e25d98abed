/*
 * Logs a sure_click event for puzzle_resurrect, opens the store reward with code 1, and returns
 * false, unlike ResurrectQuitTask.
 */
package app.puzzle

import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class ResurrectSureTask(private val activity: PuzzleActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = activity
        AnalyticsEvents.logEventWithExtras("puzzle_resurrect", "sure_click", activity.statsBundle)
        activity.showStoreReward(1)
        return false
    }
}
