/*
 * Runs when publish is clicked on DiyCompleteActivity: it logs the click, opens DiyPublishActivity
 * with the same source and nearest_source set to diy, then finishes the completion screen.
 */
package app.diy.action

import android.content.Intent
import app.memory.MemoryCache
import app.util.AppUtils
import app.telemetry.AnalyticsTracker.logEvent
import app.common.putSource
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity
import diy.registerActivitiesFor

class PublishClickAction(
    private val activity: DiyCompleteActivity
) : () -> Unit {


    override fun invoke() {
        val activity = activity
        val wallpaper = activity.diyWallpaper
        registerActivitiesFor(wallpaper)
        logEvent("diy_result", "publish_click", activity.logParams)
        val from = activity.source
        val diyWallpaper = activity.diyWallpaper
        val intent = Intent(activity, DiyPublishActivity::class.java)
        intent.putSource(from)
        intent.putExtra("nearest_source", "diy")
        // The DIY wallpaper travels through MemoryCache under diy_wallpaper instead of the intent,
        // and is stored before the activity starts.
        MemoryCache.put("diy_wallpaper", diyWallpaper)
        AppUtils.startActivitySafely(activity, intent)
        activity.finish()

    }
}
