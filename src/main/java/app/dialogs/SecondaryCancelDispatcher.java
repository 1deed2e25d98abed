/*
 * Cancel listener for three dialogs, chosen by type: FIRST (0) general ad dialog, SECOND (1)
 * general dialog builder, THIRD (2) and any other value the input-text dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class SecondaryCancelDispatcher implements DialogInterface.OnCancelListener {
    public static final SecondaryCancelDispatcher FIRST = new SecondaryCancelDispatcher(0);
    public static final SecondaryCancelDispatcher SECOND = new SecondaryCancelDispatcher(1);
    public static final SecondaryCancelDispatcher THIRD = new SecondaryCancelDispatcher(2);
    public final int type;

    public SecondaryCancelDispatcher(int n) {
        this.type = n;
    }

    /**
     * Each branch refers to that dialog's companion or builder object; the type is fixed at
     * construction.
     */
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0: {
                GeneralAdDialogFragment.Companion companion = GeneralAdDialogFragment.Companion;
                break;
            }
            case 1: {
                GeneralDialogFragment.Builder builder = GeneralDialogFragment.Builder;
                break;
            }
            default: {
                InputTextDialog.Companion companion = InputTextDialog.Companion;
            }
        }
    }
}
