/*
 * Writes the remaining seconds into the subtitle and, when asked, builds and shows the resurgence
 * dialog. Layout and text reach the dialog through an arguments bundle. Its behaviour comes from
 * hooks set on GeneralAdDialogFragment just before the fragment is created. The new dialog is
 * stored as the activity's quitDialog before it is shown.
 */
package app.puzzle

import app.analytics.showDialogSafely
import app.dialogs.GeneralAdDialogFragment
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class ResurgenceDialogLambda(private val activity: PuzzleActivity) :
    (Int, Boolean) -> Unit {

    override fun invoke(remainingSeconds: Int, shouldShowDialog: Boolean) {
        activity.binding.subtitleText.text =
            activity.getString(R.string.x_value_text, remainingSeconds)

        if (shouldShowDialog) {
            val args = GeneralAdDialogFragment.defaultArgs.apply {
                // Sizes, colors and drawables are passed as resource ids, not as resolved values.
                putInt("generalHeight", R.dimen.puzzle_health_dialog_height)
                putInt("bottomAdHeight", R.dimen.puzzle_bottom_ad_height)
                putBoolean("hasExistBottomAd", activity.hasBottomAd())
                putCharSequence("content", activity.getString(R.string.puzzle_resurgence_text))
                putInt("contentColor", R.color.puzzle_health_dialog_content_color)
                putInt("generalSrcId", R.drawable.danger)
                putCharSequence("negative", activity.getString(R.string.quit))
                putInt("negativeBgResId", R.drawable.bg_shape_corners_18_solid_d4d4d4)
                putCharSequence("positive", activity.getString(R.string.sure_text))
                putBoolean("isShowAdState", true)
            }

            // These hooks are set on the class rather than on the new instance, so each call
            // replaces whatever an earlier call set.
            GeneralAdDialogFragment.onAdReady = ResurrectQuitTask(activity)
            GeneralAdDialogFragment.onReady = ResurrectShowTask(activity)
            GeneralAdDialogFragment.canDismiss = ResurrectSureTask(activity)
            GeneralAdDialogFragment.onBottomTouch = activity.adTouchListener

            activity.quitDialog = GeneralAdDialogFragment().apply { arguments = args }

            activity.quitDialog?.let { dialog ->
                dialog.showDialogSafely(activity.supportFragmentManager, activity.TAG)
            }
        }
    }
}
