/*
 * Handles the two footer buttons of the coins-not-enough fragment, picked by type. Type 0 sends a
 * fragment result under the request key "coins_not_enough_request" whose bundle maps
 * "coins_not_enough_result" to "coins_not_enough_liked". Any other type only dismisses the dialog.
 */
package app.coins2;

import android.view.View;

import com.facebook.appevents.o_2;

import kotlin.Pair;

import app.util.AppUtils;

import app.analytics.AnalyticsEvents;

public final class FooterClickListener implements View.OnClickListener {

    public final int type;
    public final CoinsNotEnoughFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CoinsNotEnoughFragment fragment = this.fragment;
                CoinsNotEnoughFragment.Companion companion = CoinsNotEnoughFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                // Only code listening for this request key receives the result; this branch does
                // not dismiss the fragment itself.
                app.util.AppUtils.sendFragmentResult(
                        fragment,
                        "coins_not_enough_request",
                        o_2.bundle(
                                new Pair<>("coins_not_enough_result", "coins_not_enough_liked")
                        )
                );
                break;
            }
            default: {
                CoinsNotEnoughFragment fragment = this.fragment;
                CoinsNotEnoughFragment.Companion companion2 = CoinsNotEnoughFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                // No result is sent on this path, so listeners for the request key hear nothing
                // when the user leaves this way.
                AnalyticsEvents.dismissDialogSafely(fragment);
                break;
            }
        }
    }

    public FooterClickListener(CoinsNotEnoughFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
