/*
 * Runs the coins-not-enough fragment's onCancel callback, when one is set, each time its dialog is
 * dismissed; the field is read at dismiss time, so a callback assigned later still runs.
 */
package app.coins2;

import android.content.DialogInterface;

import app.util.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SecondDialogDismissListener implements DialogInterface.OnDismissListener {

    public final CoinsNotEnoughFragment dialog;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CoinsNotEnoughFragment dialog = this.dialog;
        CoinsNotEnoughFragment.Companion companion = CoinsNotEnoughFragment.Companion;
        AppUtils.checkParameterNotNull(dialog, "this$0");
        // Any dismissal reaches this callback, including the footer button that only dismisses the
        // dialog.
        Function0<Unit> cancelListener = dialog.onCancel;
        if (cancelListener != null) {
            cancelListener.invoke();
        }
    }

    public SecondDialogDismissListener(CoinsNotEnoughFragment dialog) {
        this.dialog = dialog;
    }
}
