/*
 * Click listener that feeds a fixed value to a one-argument callback, chosen by kind: 0 passes the
 * clicked view, 1 the integer 12, any other kind false. Branch 1 refers to the me header holder,
 * the default to the blocked user holder.
 */
package app.feed3;

import android.view.View;

import app.util.AppUtils;
import blocked.BlockedUserViewHolder;
import kotlin.jvm.functions.Function1;
import ui.me.MeHeaderViewHolder;

public final class ViewClickForwarder implements View.OnClickListener {

    public final int kind;
    public final Function1 callback;

    public ViewClickForwarder(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Function1 callback = this.callback;
                AppUtils.checkParameterNotNull(callback, "$tmp0");
                callback.invoke(view);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                MeHeaderViewHolder.Companion companion = MeHeaderViewHolder.Companion;
                AppUtils.checkParameterNotNull(callback, "$second");
                // The int is boxed to Integer 12, unlike the 10 that ClickForwarder's kind 1
                // sends.
                callback.invoke(12);
                return;
            }
            default: {
                Function1 callback = this.callback;
                BlockedUserViewHolder.Companion companion = BlockedUserViewHolder.Companion;
                AppUtils.checkParameterNotNull(callback, "$second");
                callback.invoke(Boolean.FALSE);
                return;
            }
        }
    }
}
