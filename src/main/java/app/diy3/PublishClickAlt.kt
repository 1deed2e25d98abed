/*
 * Does the same as PublishClick in condensed form: it logs the "w_detail" publish click and then
 * opens the publish dialog for the activity.
 */
package app.diy3

import app.telemetry.AnalyticsTracker
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import kotlin.jvm.internal.Lambda

/**
 * Publish Button的Click相关代码
 */
internal class PublishClickAlt(val activity: DiyDetailActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        AnalyticsTracker.logEvent("w_detail", "publish_click", null)
        DiyDetailActivity.showPublishDialog(activity)
    }
}
