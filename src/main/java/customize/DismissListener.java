/*
 * Single shared dismiss listener. When a dialog it is attached to closes, it runs the destroy
 * callback held on CustomizeFreeFragment's companion, and does nothing if none is set.
 */
package customize;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public static final DismissListener INSTANCE = new DismissListener();

    public final void onDismiss(DialogInterface dialogInterface) {
        kotlin.jvm.functions.Function0<kotlin.Unit> onDestroyListener = CustomizeFreeFragment.Companion.getOnDestroyListener();
        if (onDestroyListener != null) {
            onDestroyListener.invoke();
        }
    }
}
