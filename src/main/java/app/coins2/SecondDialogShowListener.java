/*
 * Runs the coins-not-enough fragment's onUnlock callback, when one is set, as soon as its dialog
 * is shown, reading the field at show time so a callback assigned after this listener is built is
 * used.
 */
package app.coins2;

import android.content.DialogInterface;

import app.util.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SecondDialogShowListener implements DialogInterface.OnShowListener {

    public final CoinsNotEnoughFragment dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        CoinsNotEnoughFragment dialog = this.dialog;
        CoinsNotEnoughFragment.Companion companion = CoinsNotEnoughFragment.Companion;
        AppUtils.checkParameterNotNull(dialog, "this$0");
        // Without a callback, showing the dialog triggers nothing here.
        Function0<Unit> unlockListener = dialog.onUnlock;
        if (unlockListener != null) {
            unlockListener.invoke();
        }
    }

    public SecondDialogShowListener(CoinsNotEnoughFragment dialog) {
        this.dialog = dialog;
    }
}
