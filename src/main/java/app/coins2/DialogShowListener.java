/*
 * Runs the checkout fragment's onUnlock callback, when one is set, as soon as its dialog is shown;
 * the field is read at show time, so a callback set after this listener is built is used.
 */
package app.coins2;

import android.content.DialogInterface;

import app.util.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final CoinsCheckoutFragment dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        CoinsCheckoutFragment fragment = this.dialog;
        CoinsCheckoutFragment.Companion companion = CoinsCheckoutFragment.Companion;
        AppUtils.checkParameterNotNull(fragment, "this$0");
        // Without a callback, showing the dialog triggers nothing here.
        Function0<Unit> unlockListener = fragment.onUnlock;
        if (unlockListener != null) {
            unlockListener.invoke();
        }
    }

    public DialogShowListener(CoinsCheckoutFragment fragment) {
        this.dialog = fragment;
    }
}
