/*
 * Dismisses the DIY input dialog when the back key reaches it and reports only that key as
 * handled, so other keys keep the dialog's default handling.
 */
package app.diy;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.analytics.AnalyticsEvents;
import app.util.AppUtils;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final DiyInputDialog dialog;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        DiyInputDialog inputDialog = dialog;
        DiyInputDialog.Companion companion = DiyInputDialog.Companion;
        AppUtils.checkParameterNotNull(inputDialog, "this$0");
        boolean back = keyCode == KeyEvent.KEYCODE_BACK;
        if (back) {
            AnalyticsEvents.dismissDialogSafely(inputDialog);
        }
        // True exactly when dismissDialogSafely was called, which consumes the back key; any other
        // key code returns false.
        return back;
    }

    public DialogKeyListener(DiyInputDialog dialog) {
        this.dialog = dialog;
    }
}
