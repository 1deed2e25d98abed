/*
 * Logs Firebase Analytics events whose name joins category and action with an underscore, so
 * "share" and "click" become "share_click".
 */
package app.telemetry

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatro.wallpaper.WallpaperApplication

object AnalyticsTracker {

    private val analytics = FirebaseAnalytics.getInstance(WallpaperApplication.context)

    @JvmStatic
    fun logEvent(category: String, action: String, params: Bundle?) {
        val eventName = "${category}_${action}"
        analytics.logEvent(eventName, params)
    }
}
