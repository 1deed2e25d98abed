/*
 * Opens an SNS page's target URL from the settings screen, using an empty string when the target
 * is null, then logs the click with the page title.
 */
package app.settings

import app.analytics.AnalyticsEvents
import app.util2.SystemUtils
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import com.tallatro.wallpaper.ui.my.settings.model.SnsPage

class SnsClickHandler(
    private val activity: SettingsActivity
) : (SnsPage) -> Unit {

    override fun invoke(page: SnsPage) {
        SystemUtils.openUrl(activity, page.target.orEmpty())
        AnalyticsEvents.logEventWithExtras("settings", "sns_click", o_2.bundle("name" to page.title))
    }
}
