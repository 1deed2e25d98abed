package app.rateus

import app.analytics.AnalyticsEvents

class CloseAction(private val fragment: RateUsFragment) : (Boolean) -> Unit {
    override fun invoke(isFeedback: Boolean) {
        // A feedback close waits for the sheet's fade, whose end (r_2 case 14) sends the mail first.
        if (!isFeedback) AnalyticsEvents.dismissDialogSafely(fragment)
        // true logs the close as feedback and false logs it as rate.
        val type = if (isFeedback) "feedback" else "rate"
        AnalyticsEvents.logEvent(type, "close", fragment.source)
    }
}
