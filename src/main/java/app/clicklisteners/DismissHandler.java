/*
 * Forwards an unlock dialog's dismissal to that fragment's cancel callback. The callback is read
 * when the dismiss event fires, so one set after this handler was built is still used.
 */
package app.clicklisteners;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util.AppUtils;

final public class DismissHandler implements DialogInterface.OnDismissListener {

    public final UnlockDialogFragment owner;

    @Override public final void onDismiss(DialogInterface targetDialogInterface) {
        UnlockDialogFragment fragment = owner;
        UnlockDialogFragment.Companion companion = UnlockDialogFragment.Companion;
        AppUtils.checkParameterNotNullArg(fragment, "this$0");
        Function0<Unit> onCancel = fragment.getOnCancel();
        // A null callback means dismissal has no further effect here.
        if (onCancel == null) {
        } else {
            onCancel.invoke();
        }
    }

    public DismissHandler(UnlockDialogFragment owner) {
        this.owner = owner;
    }
}
