/*
 * Fades the sheet root out over 100 ms with r_2(fragment, 14) as end action, and logs a feedback
 * show event without waiting.
 */
package app.rateus

import app.analytics.AnalyticsEvents
import com.facebook.internal.r_2

class ShowFeedbackAction(private val fragment: RateUsFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        fragment.binding.root.animate().alpha(0f).setDuration(100L).withEndAction(r_2(fragment, 14))
        AnalyticsEvents.logEvent("feedback", "show", fragment.source)
    }
}
