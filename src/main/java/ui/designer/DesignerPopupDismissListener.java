/*
 * Clears the designer activity's popupWindow field when the popup closes, so the activity stops
 * holding the window that DesignerMenuClickListener stored.
 */
package ui.designer;

import android.widget.PopupWindow;

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;

public final class DesignerPopupDismissListener implements PopupWindow.OnDismissListener {

    public final DesignerActivity activity;

    public DesignerPopupDismissListener(DesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        DesignerActivity host = activity;
        host.popupWindow = null;
    }
}
