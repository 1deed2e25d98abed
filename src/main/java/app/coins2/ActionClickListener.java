/*
 * Click handler whose type picks one of seven actions, each casting target to its own class. Type
 * 0 opens the lucky screen from the coin checkout fragment, and 1 opens the subscription screen
 * from the coins-not-enough fragment and logs the click. Types 2 and 4 close a block-confirm or
 * birthday dialog, the block one after confirming, and 3 starts Facebook login. Types 5 and higher
 * run the optional callbacks of an action text layout or a toolbar action. The lucky screen gets
 * its inputs through the shared MemoryCache rather than intent extras, written before the activity
 * is started.
 */
package app.coins2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginManager;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs;
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity;
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity;
import com.tallatro.wallpaper.ui.user.login.LoginActivity;
import com.tallatro.wallpaper.ui.views.ActionTextLayout;
import com.tallatro.wallpaper.ui.views.ToolBarView;

import java.util.Collection;
import java.util.List;

import app.util.AppUtils;

import app.memory.MemoryCache;

import app.telemetry.AnalyticsTracker;

import app.analytics.AnalyticsEvents;

import ui.designer.BlockConfirmDialogFragment;

import profiletag.BirthdayDialogFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 5 select named branches and anything else the toolbar branch; a target of the
     * wrong class fails with a ClassCastException.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CoinsCheckoutFragment fragment = (CoinsCheckoutFragment) target;
                CoinsCheckoutFragment.Companion companion = CoinsCheckoutFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                AppUtils.checkNotNullExpression(activity, "requireActivity()");
                Wallpaper wallpaper = fragment.wallpaper;
                Intent intent = new Intent(activity, LuckyActivity.class);
                MemoryCache memoryCache = MemoryCache.INSTANCE;
                // Cache entries are written before startActivitySafely is called.
                memoryCache.put("source", "icon");
                // With no wallpaper on the fragment this branch writes no wallpaper entry at all.
                if (wallpaper != null) {
                    memoryCache.put("wallpaper", wallpaper);
                }
                app.util.AppUtils.startActivitySafely(activity, intent);
                break;
            }
            case 1: {
                CoinsNotEnoughFragment fragment = (CoinsNotEnoughFragment) target;
                CoinsNotEnoughFragment.Companion companion = CoinsNotEnoughFragment.Companion;
                SubscribeActivity.Companion companion2 = SubscribeActivity.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                AppUtils.checkNotNullExpression(activity, "requireActivity()");
                // "not_enough_dialog" is passed to the subscription screen as the source label.
                companion2.start(activity, "not_enough_dialog");

                CoinsNotEnoughArgs args = fragment.args;
                // Falls back to Bundle.EMPTY when either args or its extra bundle is null, so the
                // event below is logged with a bundle rather than null.
                Bundle extraBundle = args != null ? args.getExtraBundle() : null;
                if (extraBundle == null) {
                    extraBundle = Bundle.EMPTY;
                }
                AppUtils.checkNotNullExpression(extraBundle, "args?.extraBundle ?: Bundle.EMPTY");
                AnalyticsTracker.logEvent("coin_not_enough_dialog", "vip_unlock_click", extraBundle);
                break;
            }
            case 2: {
                BlockConfirmDialogFragment fragment = (BlockConfirmDialogFragment) target;
                BlockConfirmDialogFragment.Companion companion3 = BlockConfirmDialogFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                BlockConfirmDialogFragment.BlockConfirmListener blockConfirmListener = fragment.getListener();
                if (blockConfirmListener != null) {
                    // The confirm callback runs before the dialog is dismissed, and dismissal
                    // happens even without a listener.
                    blockConfirmListener.onConfirm();
                }
                AnalyticsEvents.dismissDialogSafely(fragment);
                break;
            }
            case 3: {
                LoginActivity loginActivity = (LoginActivity) target;
                List<String> list = LoginActivity.PERMISSIONS;
                AppUtils.checkParameterNotNull(loginActivity, "this$0");
                // Login starts only once the protocol box is checked; the button click is logged
                // below either way.
                if (loginActivity.isProtocolChecked()) {
                    // Facebook login with the read permissions (LoginManager refuses publish ones).
                    LoginManager.getInstance().logInWithReadPermissions(loginActivity, LoginActivity.PERMISSIONS);
                }
                AnalyticsEvents.logSignInButtonClick("facebook");
                break;
            }
            case 4: {
                BirthdayDialogFragment fragment = (BirthdayDialogFragment) target;
                BirthdayDialogFragment.Companion companion4 = BirthdayDialogFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                // Only dismisses the dialog; nothing else is recorded for this button.
                AnalyticsEvents.dismissDialogSafely(fragment);
                break;
            }
            case 5: {
                ActionTextLayout layout = (ActionTextLayout) target;
                AppUtils.checkParameterNotNull(layout, "this$0");
                Function0<Unit> function0 = layout.getActionLayoutClick();
                // The callback is optional; returning when it is null has the same effect as
                // breaking, since nothing follows the switch.
                if (function0 != null) {
                    function0.invoke();
                    break;
                } else {
                    return;
                }
            }
            default: {
                ToolBarView toolBarView = (ToolBarView) target;
                AppUtils.checkParameterNotNull(toolBarView, "this$0");
                // The toolbar's action callback is optional and read at click time, so one set
                // after construction still runs.
                Function0<Unit> function0 = toolBarView.getOnActionClickListener();
                if (function0 != null) {
                    function0.invoke();
                    break;
                } else {
                    return;
                }
            }
        }
    }

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
