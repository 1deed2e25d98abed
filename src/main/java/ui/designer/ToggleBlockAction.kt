/*
 * Handles the block menu entry. It dismisses the popup, then unblocks the user if isUpdating is
 * set (BlockUserSuspendAction sets it after a successful block); otherwise it shows the
 * confirmation sheet with block type 0. Either branch logs the matching analytics event with a
 * copy of the view model state.
 */
package ui.designer

import app.analytics.AnalyticsEvents
import app.telemetry.AnalyticsTracker
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

class ToggleBlockAction(private val activity: DesignerActivity) : () -> Unit {
    override fun invoke() {
        val a = activity
        a.popupWindow?.dismiss()
        val vm = a.viewModel
        if (vm.isUpdating) {
            vm.unblockUser()
            AnalyticsTracker.logEvent("designer", "unblock_click", vm.copyState())
        } else {
            val dialog = BlockConfirmDialogFragment.newInstance(0)
            AnalyticsEvents.showDialogSafely(dialog, a.supportFragmentManager, a.TAG)
            AnalyticsTracker.logEvent("designer", "block_click", vm.copyState())
        }
    }
}
