/*
 * Click handler with three branches chosen by type, each casting target and argument to its own
 * pair of types. Type 0 handles the watch-video button of a WatchVideoDialog, type 1 forwards a
 * charge list row click to its adapter, and any other type sends an emoji text item to the
 * adapter's selection callback. A target or argument of the wrong class for the type fails with a
 * ClassCastException on click.
 */
package app.coins;

import android.view.View;

import com.tallatro.wallpaper.data.model.args.WatchVideoArgs;

import app.analytics.AnalyticsEvents;

import app.util.AppUtils;

import diy.emoji.EmojiTextAdapter;

import ui.charge.ChargeItemAdapter;

import kotlin.jvm.functions.Function1;

public final class ClickActionListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                WatchVideoDialog dialog = (WatchVideoDialog) target;
                // The args may be null; they only control whether the click is logged below.
                WatchVideoArgs item = (WatchVideoArgs) argument;

                WatchVideoDialog.Companion companion = WatchVideoDialog.Companion;
                AppUtils.checkParameterNotNull(dialog, "this$0");
                WatchVideoDialog.WatchVideoListener watchVideoListener = dialog.listener;
                if (watchVideoListener != null) {
                    // The listener is told before the dialog is dismissed, and dismissal happens
                    // even when no listener is set.
                    watchVideoListener.onWatchVideoRequested();
                }
                AnalyticsEvents.dismissDialogSafely(dialog);
                if (item != null) {
                    // Only logged when args were supplied, using their source, balance and extra
                    // bundle.
                    AnalyticsEvents.logCoinTaskClick(item.getSource(), 101, item.getBalance(), item.getExtraBundle());
                }
                break;
            }
            case 1: {
                ChargeItemAdapter adapter = (ChargeItemAdapter) target;
                ChargeItemAdapter.ChargeItemViewHolder holder = (ChargeItemAdapter.ChargeItemViewHolder) argument;

                AppUtils.checkParameterNotNull(adapter, "this$0");
                AppUtils.checkParameterNotNull(holder, "this$1");
                // The position is read at click time from the holder rather than captured at bind
                // time, so it follows moved rows; a holder no longer bound reports
                // RecyclerView.NO_POSITION, which is -1.
                adapter.onItemClick(holder.getBindingAdapterPosition());
                break;
            }
            default: {
                EmojiTextAdapter adapter = (EmojiTextAdapter) target;
                String s = (String) argument;

                AppUtils.checkParameterNotNull(adapter, "this$0");
                // A null item string throws here, before the selection callback is reached.
                AppUtils.checkParameterNotNull(s, "$item");
                Function1 function1 = adapter.getSelectionListener();
                if (function1 != null) {
                    // The selection callback is optional; without one the click is ignored.
                    function1.invoke(s);
                }
                break;
            }
        }
    }

    public ClickActionListener(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
