package app.diy3

import app.telemetry.AnalyticsTracker
import kotlin.jvm.internal.Lambda

internal object UnpublishCancel : Lambda<Boolean>(0)
  , Function0<Boolean> {
  /**
   * Logs the cancel tap and returns true to the dialog.
   */
  override fun invoke(): Boolean {
    var page: String = "unpublish_pop"
    var action: String = "cancel_click"
    val params: MutableMap<String?, Any?>? = null
    AnalyticsTracker.logEvent(page, action, params)
    return true
  }
}
