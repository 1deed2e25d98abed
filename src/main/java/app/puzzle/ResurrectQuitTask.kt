/*
 * Logs the quit_click event, calls setResultIntent before finishing the activity, and returns
 * true, where ResurrectSureTask returns false.
 */
package app.puzzle

import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class ResurrectQuitTask(private val activity: PuzzleActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = activity
        AnalyticsEvents.logEventWithExtras("puzzle_resurrect", "quit_click", activity.statsBundle)
        activity.setResultIntent()
        activity.finish()
        return true
    }
}
