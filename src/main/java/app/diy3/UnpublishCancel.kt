/*
 * Logs a "cancel_click" analytics event for page "unpublish_pop" with no parameters, then returns
 * true.
 */
package app.diy3

import android.os.Bundle
import app.telemetry.AnalyticsTracker
import kotlin.jvm.internal.Lambda

internal object UnpublishCancel : Lambda<Boolean>(0)
  , Function0<Boolean> {
  override fun invoke(): Boolean {
    var page: String = "unpublish_pop"
    var action: String = "cancel_click"
    val params: Bundle? = null
    AnalyticsTracker.logEvent(page, action, params)
    return true
  }
}
