/*
 * Dialog key listener that consumes back-key events and passes every other key on; one shared
 * INSTANCE serves all dialogs.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyFilter implements DialogInterface.OnKeyListener {

    public static final BackKeyFilter INSTANCE = new BackKeyFilter();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        LoadingDialog.Factory companion = LoadingDialog.Factory;
        // Returning true marks the key as handled, so a back press does not reach the dialog's
        // default handling.
        return n == KeyEvent.KEYCODE_BACK;
    }
}
