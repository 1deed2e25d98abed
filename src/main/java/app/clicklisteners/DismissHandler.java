package app.clicklisteners;

import android.content.DialogInterface;

import core.UnitValue;
import functions.Callback;
import app.util.AppUtils;

/**
 * Runs the owner's cancel callback whenever its dialog is dismissed, by any means. With no
 * callback set, dismissal has no extra effect.
 */
final public class DismissHandler implements DialogInterface.OnDismissListener {

    public final UnlockDialogFragment owner;

    @Override public final void onDismiss(DialogInterface targetDialogInterface) {
        UnlockDialogFragment fragment = owner;
        UnlockDialogFragment.Companion companion = UnlockDialogFragment.companion;
        AppUtils.checkParameterNotNullArg(fragment, "this$0");
        Callback<UnitValue> onCancel = fragment.onCancel;
        if (onCancel == null) {
        } else {
            onCancel.invoke();
        }
    }

    public DismissHandler(UnlockDialogFragment owner) {
        this.owner = owner;
    }
}
