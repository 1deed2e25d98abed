/*
 * Click listener that reports a fixed index to a PositionCallback: kind 0 reports 3, any other
 * kind reports 4.
 */
package app.feed3;

import android.view.View;

public final class StatusRetryClickHandler implements View.OnClickListener {
    public final int kind;
    public final PositionCallback listener;

    public StatusRetryClickHandler(PositionCallback clickListener, int n) {
        this.kind = n;
        this.listener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        // With no callback set, either branch returns before reporting.
        switch (this.kind) {
            case 0: {
                if (this.listener == null) return;
                listener.onItemSelected(3);
                return;
            }

            default:
                if (this.listener == null) return;
                listener.onItemSelected(4);
        }
    }
}
