/*
 * Click listener that reports a fixed index to a PositionCallback: kind 0 reports 1, any other
 * kind reports 4.
 */
package app.feed3;

import android.view.View;

public final class StatusClickHandler implements View.OnClickListener {
    public final PositionCallback listener;
    public final int kind;

    public StatusClickHandler(PositionCallback positionCallback, int kind) {
        this.kind = kind;
        this.listener = positionCallback;
    }

    @Override
    public final void onClick(View view) {
        // A null callback makes either branch return without reporting.
        switch (this.kind) {
            case 0: {
                if(listener != null){
                    listener.onItemSelected(1);
                }
                return;
            }
            default: {
                if(listener != null){
                    listener.onItemSelected(4);
                }
                return;
            }
        }
    }
}
