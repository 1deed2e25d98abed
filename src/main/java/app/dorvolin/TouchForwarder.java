/*
 * Touch listener singleton that passes each event to the callback held in
 * DoubleRewardCoinFragment.onTouchCallback, if one is set.
 */
package app.dorvolin;

import android.view.MotionEvent;
import android.view.View;

import app.util.AppUtils;
import kotlin.jvm.functions.Function1;

public final class TouchForwarder implements View.OnTouchListener {
    public static final TouchForwarder INSTANCE = new TouchForwarder();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Forward the touch event to touchCallback.
        final Function1 touchCallback = DoubleRewardCoinFragment.onTouchCallback;
        if (touchCallback != null) {
            AppUtils.checkNotNullExpression(event, "event");
            touchCallback.invoke(event);
        }
        // Returns true even when no callback is set, so the touch always counts as consumed by
        // this listener.
        return true;
    }
}
