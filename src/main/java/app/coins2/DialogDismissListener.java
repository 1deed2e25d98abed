/*
 * Runs the checkout fragment's onCancel callback, when one is set, each time its dialog is
 * dismissed; the field is read at dismiss time, so a callback assigned after this listener is
 * created still runs.
 */
package app.coins2;

import android.content.DialogInterface;

import app.util.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CoinsCheckoutFragment dialog;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CoinsCheckoutFragment dialog = this.dialog;
        CoinsCheckoutFragment.Companion companion = CoinsCheckoutFragment.Companion;
        AppUtils.checkParameterNotNull(dialog, "this$0");
        // Dismissal by any path reaches this callback, not only an explicit cancel.
        Function0<Unit> function0 = dialog.onCancel;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public DialogDismissListener(CoinsCheckoutFragment dialog) {
        this.dialog = dialog;
    }
}
