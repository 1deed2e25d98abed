/*
 * Click listener that feeds a fixed value to a one-argument callback, chosen by kind: 0 passes the
 * clicked view, 1 the integer 10, 2 true and any other kind false. Branches 1, 2 and the default
 * refer to the me header, blocked user and follow holders respectively.
 */
package app.feed3;

import android.view.View;

import app.util.AppUtils;
import blocked.BlockedUserViewHolder;
import app.follow.FollowViewHolder;
import kotlin.jvm.functions.Function1;
import ui.me.MeHeaderViewHolder;

public final class ClickForwarder implements View.OnClickListener {

    public final int kind;
    public final Function1 callback;

    public ClickForwarder(Function1 callback, int kind) {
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
                // The int is boxed to Integer 10 before reaching the callback, so the receiver
                // must accept an Integer.
                callback.invoke(10);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                BlockedUserViewHolder.Companion companion = BlockedUserViewHolder.Companion;
                AppUtils.checkParameterNotNull(callback, "$second");
                // Blocked-user clicks report true, while the default follow branch reports false
                // through the same callback shape.
                callback.invoke(Boolean.TRUE);
                return;
            }
            default: {
                Function1 callback = this.callback;
                FollowViewHolder.Companion companion = FollowViewHolder.Companion;
                AppUtils.checkParameterNotNull(callback, "$second");
                callback.invoke(Boolean.FALSE);
                return;
            }
        }
    }
}
