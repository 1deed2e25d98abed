/*
 * Closes the loading dialog if one exists and shows a failure toast, leaving the activity open.
 */
package app.puzzle

import app.analytics.dismissDialogSafely
import app.util.showToast
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class ShowFailedLambda(private val activity: PuzzleActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog?.dismissDialogSafely()
        activity.showToast(R.string.failed)
    }
}
