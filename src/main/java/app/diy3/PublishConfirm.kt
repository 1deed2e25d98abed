/*
 * Moves from the detail screen to the publish screen once the publish dialog is confirmed. The
 * wallpaper travels through MemoryCache under "diy_wallpaper" instead of the intent, while the
 * source and a "nearest_source" of "publish" go in the extras. The detail activity finishes right
 * after the start request is made.
 */
package app.diy3

import android.content.Intent
import app.analytics.ActivityScopeUtils
import app.telemetry.AnalyticsTracker
import app.util.AppUtils
import app.memory.MemoryCache
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity
import kotlin.jvm.internal.Lambda

/**
 * Publish弹窗的确认按钮：跳转到发布页
 */
internal class PublishConfirm(val activity: DiyDetailActivity) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        AnalyticsTracker.logEvent("publish_pop", "yes_click", null)
        val detailActivity: DiyDetailActivity = activity
        var wallpaper: DiyWallpaper? = detailActivity.wallpaper
        if (wallpaper == null) {
            // A missing wallpaper is replaced by emptyDiyWallpaper(), so MemoryCache receives a
            // non-null value on both paths.
            wallpaper = emptyDiyWallpaper()
        }
        val source: String = detailActivity.source
        val intent: Intent = Intent(detailActivity, DiyPublishActivity::class.java)
        ActivityScopeUtils.putSource(intent, source)
        intent.putExtra("nearest_source", "publish")
        MemoryCache.put("diy_wallpaper", wallpaper)
        AppUtils.startActivitySafely(detailActivity, intent)
        detailActivity.finish()
        return true
    }
}
