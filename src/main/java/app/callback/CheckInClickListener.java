package app.callback;

import android.view.View;

/**
 * Forwards a click to the binding that owns it, as the data binding compiler's listener does.
 */
public final class CheckInClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(View view);
    }

    private final ClickCallback callback;

    public CheckInClickListener(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(view);
    }
}
