/*
 * Touch listener that forwards each event to GeneralAdDialogFragment's bottom-touch callback, read
 * fresh on every touch so the latest one set is used.
 */
package app.dialogs;

import android.view.MotionEvent;
import android.view.View;

import app.util.AppUtils;
import kotlin.jvm.functions.Function1;

public final class TouchDispatcher implements View.OnTouchListener {

    public static final TouchDispatcher INSTANCE = new TouchDispatcher();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Function1 function1 = GeneralAdDialogFragment.Companion.getOnBottomTouch();
        if (function1 != null) {
            AppUtils.checkNotNullExpression(motionEvent, "event");
            function1.invoke(motionEvent);
        }
        // Returns true even with no callback set, so every touch is consumed and the view's own
        // touch handling never runs.
        return true;
    }
}
