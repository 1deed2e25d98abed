/*
 * Click handler whose type picks one of six actions, each casting target to its own class. Type 0
 * opens the lucky screen from the coins-not-enough fragment, 1 submits the login-complete form,
 * and 2 cancels a block-confirm dialog. Type 3 closes the follow screen, 4 starts Google one-tap
 * sign-in, and any other type runs the toolbar's navigation callback. A target of the wrong class
 * fails with a ClassCastException on click.
 */
package app.coins2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity;
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity;
import com.tallatro.wallpaper.ui.user.follow.FollowActivity;
import com.tallatro.wallpaper.ui.user.login.LoginActivity;
import com.tallatro.wallpaper.ui.views.ToolBarView;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import java.util.List;

import app.util.AppUtils;

import app.memory.MemoryCache;

import app.analytics.AnalyticsEvents;

import app.analytics.ActivityScopeUtils;

import app.telemetry.AnalyticsTracker;

import app.wallpaper.util.LoggingExceptionHandler;

import app.login.LoginCompleteViewModel;

import app.login.LoginCompleteCoroutine;

import app.dispatch2.ResultDispatcher;

import app.coroutine.CoroutineLauncher;

import app.signin.GoogleSignInFailureListener;

import ui.designer.BlockConfirmDialogFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LoginClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CoinsNotEnoughFragment fragment = (CoinsNotEnoughFragment) target;
                CoinsNotEnoughFragment.Companion companion = CoinsNotEnoughFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                AppUtils.checkNotNullExpression(activity, "requireActivity()");
                Intent intent = new Intent(activity, LuckyActivity.class);
                MemoryCache memoryCache = MemoryCache.INSTANCE;
                // Only the source entry is written here; unlike the checkout path, no wallpaper is
                // stored.
                memoryCache.put("source", "icon");
                app.util.AppUtils.startActivitySafely(activity, intent);
                break;
            }
            case 1: {
                LoginCompleteActivity activity = (LoginCompleteActivity) target;
                AppUtils.checkParameterNotNull(activity, "this$0");
                // updateContinueButton decides whether the form is complete: false shows a toast
                // and submits nothing.
                if (!activity.updateContinueButton()) {
                    app.util.AppUtils.showToast(activity, R.string.login_complete_info_field_toast);
                } else {
                    LoginCompleteViewModel viewModel = activity.getViewModel();
                    String uid = activity.getUid();
                    Uri photoUri = activity.getPhotoUri();
                    String nickName = activity.getNickName();
                    String birthday = activity.getBirthday();
                    // Each profile value is checked before the coroutine is launched, so a null
                    // uid, photo, name or birthday throws here and nothing is submitted.
                    AppUtils.checkParameterNotNull(uid, "firebaseId");
                    AppUtils.checkParameterNotNull(photoUri, "photoUrl");
                    AppUtils.checkParameterNotNull(nickName, "name");
                    AppUtils.checkParameterNotNull(birthday, "birthday");
                    // The submit runs in the view model's scope with the logging exception
                    // handler, so errors inside it go to that handler instead of this click.
                    CoroutineLauncher.launch(ActivityScopeUtils.getScope(viewModel), LoggingExceptionHandler.Companion.getInstance(), new LoginCompleteCoroutine(viewModel, uid, photoUri, nickName, birthday, null), 2);
                }
                // Logged on every continue click, including ones rejected by the form check.
                AnalyticsTracker.logEvent("user_create", "continue_click", null);
                break;
            }
            case 2: {
                BlockConfirmDialogFragment fragment = (BlockConfirmDialogFragment) target;
                BlockConfirmDialogFragment.Companion companion2 = BlockConfirmDialogFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                BlockConfirmDialogFragment.BlockConfirmListener blockConfirmListener = fragment.getListener();
                if (blockConfirmListener != null) {
                    // Cancel callback, unlike the confirm button, which calls onConfirm; both
                    // dismiss the dialog afterwards.
                    blockConfirmListener.onCancel();
                }
                AnalyticsEvents.dismissDialogSafely(fragment);
                break;
            }
            case 3: {
                FollowActivity followActivity = (FollowActivity) target;
                AppUtils.checkParameterNotNull(followActivity, "this$0");
                // Only finishes the activity; nothing is logged.
                followActivity.finish();
                break;
            }
            case 4: {
                LoginActivity loginActivity = (LoginActivity) target;
                List<String> permissions = LoginActivity.PERMISSIONS;
                AppUtils.checkParameterNotNull(loginActivity, "this$0");
                // Sign-in starts only when the protocol box is checked; the click is logged below
                // either way.
                if (loginActivity.isProtocolChecked()) {
                    SignInClient signInClient = loginActivity.signInClient;
                    // Both signInClient and signInRequest must be set before this button can be
                    // clicked. A missing one throws an uninitialized-property error.
                    if (signInClient == null) {
                        // A missing client or request throws instead of skipping sign-in, so both
                        // must be set before this button can be clicked.
                        AppUtils.throwUninitialized("signInClient");
                        throw null;
                    }
                    BeginSignInRequest beginSignInRequest = loginActivity.signInRequest;
                    if (beginSignInRequest != null) {
                        // Both listeners are registered with the activity, so the Tasks API drops
                        // them when the activity stops and no result reaches a stopped screen.
                        signInClient.beginSignIn(beginSignInRequest).addOnSuccessListener(loginActivity, new ResultDispatcher(loginActivity, 23)).addOnFailureListener(loginActivity, new GoogleSignInFailureListener(loginActivity));
                    } else {
                        AppUtils.throwUninitialized("signInRequest");
                        throw null;
                    }
                }
                // Logged whether or not sign-in was started.
                AnalyticsEvents.logSignInButtonClick("google");
                break;
            }
            default: {
                ToolBarView toolBarView = (ToolBarView) target;
                AppUtils.checkParameterNotNull(toolBarView, "this$0");
                // The navigation callback is optional and read at click time; without one the
                // click does nothing.
                Function0<Unit> function0 = toolBarView.getOnNavigationClickListener();
                if (function0 != null) {
                    function0.invoke();
                    break;
                } else {
                    return;
                }
            }
        }
    }

    public LoginClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
