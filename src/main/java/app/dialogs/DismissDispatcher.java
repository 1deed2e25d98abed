/*
 * Dismiss listener shared by two dialogs, picked by type: FIRST (0) refers to
 * GeneralDialogFragment's builder, SECOND (1) and any other value to InstructionsDialog's
 * companion.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {

    public static final DismissDispatcher FIRST = new DismissDispatcher(0);
    public static final DismissDispatcher SECOND = new DismissDispatcher(1);

    public final int type;

    public DismissDispatcher(int type) {
        this.type = type;
    }

    /**
     * Called once the dialog has been dismissed; the type fixed at construction decides the
     * branch.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0: {
                GeneralDialogFragment.Builder builder = GeneralDialogFragment.Builder;
                return;
            }
            default: {
                InstructionsDialog.Companion companion = InstructionsDialog.Companion;
            }
        }
    }
}
