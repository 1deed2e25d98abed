/*
 * Takes a Boolean; on true it dismisses the charge dialog if one is held and then resets the set
 * flow, while false does nothing.
 */
package app.customize.live

import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

class OnDismissResult(
    private val activity: CustomizeLiveActivity,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val dismissed = value as Boolean
        if (dismissed) {
            activity.chargeDialog?.let { AnalyticsEvents.dismissDialogSafely(it) }
            activity.resetSetFlow()
        }
    }
}
