/*
 * Builds and shows the unpublish confirmation dialog. Its texts come from string resources, the
 * negative button is wired to UnpublishCancel, and the positive button to a new UnpublishConfirm
 * for this activity. The dialog is shown through AnalyticsEvents.showDialogSafely with the
 * activity's fragment manager and TAG, and then a "show" event is logged for "unpublish_pop".
 */
package app.diy3

import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsEvents
import app.dialogs.GeneralDialogFragment
import app.telemetry.AnalyticsTracker
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import kotlin.jvm.internal.Lambda

internal class UnpublishDialog(val activity: DiyDetailActivity) : Lambda<Unit>(0)
  , Function0<Unit> {
  override fun invoke() {
    val detailActivity: DiyDetailActivity = activity
    // Builder is used as a single shared object rather than a new instance, so the values set
    // below replace any left from earlier use.
    val builder: GeneralDialogFragment.Builder = GeneralDialogFragment.Builder
    val confirmText: String = detailActivity.getString(R.string.diy_detail_un_publish_confirm_text)
    builder.generalText = confirmText
    val cancelText: String = detailActivity.getString(R.string.cancel)
    builder.negativeText = cancelText
    builder.negativeBgRes = (R.drawable.bg_shape_corners_17_stroke_cccccc)
    builder.negativeTextColor = R.color.diy_detail_negative_text_color
    builder.setNegativeClick(UnpublishCancel)
    val yesText: String = detailActivity.getString(R.string.yes_text)
    builder.positiveText = yesText
    builder.positiveTextColor = R.color.diy_detail_positive_text_color
    builder.positiveBgRes = (R.drawable.bg_shape_corners_17_solid_cccccc)
    builder.setPositiveClick(UnpublishConfirm(detailActivity))
    val dialog: GeneralDialogFragment = builder.build()
    val fragmentManager: FragmentManager = detailActivity.supportFragmentManager
    val tag: String = detailActivity.TAG
    AnalyticsEvents.showDialogSafely(dialog, fragmentManager, tag)
    AnalyticsTracker.logEvent("unpublish_pop", "show", null)
  }
}
