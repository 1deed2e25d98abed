/*
 * One cancel listener class serves four dialogs, told apart by an int code fixed at construction:
 * 0 charge guide, 1 general hint, 2 select list, 3 DIY unlock. Each branch refers to that dialog's
 * companion object and returns.
 */
package app.dialogs;

import android.content.DialogInterface;

import unlock.dialog.ui.DiyUnlockDialogFragment;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {

    public static final CancelDispatcher DIY_UNLOCK = new CancelDispatcher(3);
    public static final CancelDispatcher CHARGE_GUIDE = new CancelDispatcher(0);
    public static final CancelDispatcher SELECT_LIST = new CancelDispatcher(2);
    public static final CancelDispatcher GENERAL_HINT = new CancelDispatcher(1);

    public final int type;

    /**
     * The code picks the branch in onCancel; the shared constants cover 0 through 3.
     */
    public CancelDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0: {
                ChargeGuideFragment.ChargeGuideLauncher companion = ChargeGuideFragment.ChargeGuideLauncher;
                return;
            }
            case 1: {
                GeneralHintDialog.Companion companion = GeneralHintDialog.Companion;
                return;
            }
            case 2: {
                SelectListFragment.Companion companion = SelectListFragment.Companion;
                return;
            }
            // Code 3 lands here, as does any code other than 0, 1 or 2.
            default: {
                DiyUnlockDialogFragment.Companion companion = DiyUnlockDialogFragment.Companion;
                return;
            }
        }
    }
}
