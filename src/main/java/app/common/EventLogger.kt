package app.common

import app.analytics.AnalyticsEvents

/**
 * Me tab events that name a wallpaper type ("diy", "liked", "saved").
 */
object EventLogger {
    /** A tap on a group's add entry, logged under the type's name. */
    fun logWallpaperTypeClick(type: String) {
        AnalyticsEvents.logEvent(type, "add_click", null as android.os.Bundle?)
    }
}
