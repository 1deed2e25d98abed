/*
 * Dismisses the reward dialog after its fade-out, but only while it is still added.
 */
package dialog

import app.analytics.AnalyticsEvents

class DialogDismissTask constructor(private val dialog: NewUserRewardDialog) : Runnable {
    override fun run() {
        if (!dialog.isAdded) return
        AnalyticsEvents.dismissDialogSafely(dialog)
    }
}
