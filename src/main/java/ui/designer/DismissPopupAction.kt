/*
 * Dismisses the activity's popup window if one is set; otherwise does nothing.
 */
package ui.designer

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

class DismissPopupAction(private val activity: DesignerActivity) : () -> Unit {
    override fun invoke() {
        activity.popupWindow?.dismiss()
    }
}
