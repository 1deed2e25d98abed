/*
 * Logs a "publish_click" event for page "w_detail" with no parameters, then asks
 * DiyDetailActivity's companion to show the publish dialog for the wrapped activity.
 */
package app.diy3

import android.os.Bundle
import app.telemetry.AnalyticsTracker
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import kotlin.jvm.internal.Lambda

internal class PublishClick(val activity: DiyDetailActivity) : Lambda<Unit>(0)
  , Function0<Unit> {
  override fun invoke() {
    var page: String = "w_detail"
    var action: String = "publish_click"
    var params: Bundle? = null
    AnalyticsTracker.logEvent(page, action, params)
    val detailActivity: DiyDetailActivity = activity
    DiyDetailActivity.Companion.showPublishDialog(detailActivity)
  }
}
