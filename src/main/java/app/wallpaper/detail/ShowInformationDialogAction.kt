/*
 * Report-row action: tells the listener, if any, and then opens a ReportDialogFragment as a child
 * of the information fragment, but only when the key v is non-empty.
 */
package app.wallpaper.detail

import app.analytics.AnalyticsEvents

internal class ShowInformationDialogAction(
    private val fragment: InformationDialogFragment,
    private val type: Int,
    private val v: String?
) : () -> Unit {
  override fun invoke() {
    fragment.listener?.onInformationShown()
    if (!v.isNullOrEmpty()) {
      val dialog = ReportDialogFragment.newInstance(fragment.source, type, v)
      AnalyticsEvents.showDialogSafely(dialog, this.fragment.childFragmentManager, "InformationDialogFragme")
    }
  }
}
