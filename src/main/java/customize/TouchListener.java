/*
 * Forwards touch events to callbacks kept in static companion fields. Kind 0 (INSTANCE) sends them
 * to CustomizeFreeFragment's touch listener. Any other kind, such as STORE_INSTANCE, sends them to
 * JalviFenDialogFragment's touch callback, which ClickListener sets when it opens the store.
 */
package customize;

import android.view.MotionEvent;
import android.view.View;

import jalvifen.JalviFenDialogFragment;

public final class TouchListener implements View.OnTouchListener {
    public static final TouchListener INSTANCE = new TouchListener(0);
    public static final TouchListener STORE_INSTANCE = new TouchListener(1);
    public final int kind;

    public TouchListener(int i4) {
        this.kind = i4;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1<MotionEvent, kotlin.Unit> function1 = CustomizeFreeFragment.Companion.getOnTouchListener();
                if (function1 != null) {
                    function1.invoke(motionEvent);
                    return true;
                }
                break;
            default:
                kotlin.jvm.functions.Function1<MotionEvent, kotlin.Unit> function12 = JalviFenDialogFragment.Companion.getOnTouchCallback();
                if (function12 != null) {
                    function12.invoke(motionEvent);
                    return true;
                }
                break;
        }
        // Returns true in every case, so the event is consumed even when no callback is set, and
        // the view's own onTouchEvent is not called.
        return true;
    }
}
