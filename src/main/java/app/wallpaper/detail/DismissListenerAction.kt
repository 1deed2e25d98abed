/*
 * Block-row action: notifies the fragment's listener of confirmation, if one is set, then
 * dismisses the fragment.
 */
package app.wallpaper.detail

import app.analytics.AnalyticsEvents

internal class DismissListenerAction(private val fragment: InformationDialogFragment) : () -> Unit {
  override fun invoke() {
    fragment.listener?.onConfirmed()
    AnalyticsEvents.dismissDialogSafely(fragment)
  }
}
