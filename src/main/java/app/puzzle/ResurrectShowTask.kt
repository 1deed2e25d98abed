/*
 * Refreshes the ad manager using hasBottomAd, then logs a show event for puzzle_resurrect with the
 * activity's stats bundle.
 */
package app.puzzle

import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class ResurrectShowTask(private val activity: PuzzleActivity) : () -> Unit {

    override fun invoke() {
        val activity = activity
        activity.adManager.refresh(activity.hasBottomAd())
        AnalyticsEvents.logEventWithExtras("puzzle_resurrect", "show", activity.statsBundle)
    }
}
