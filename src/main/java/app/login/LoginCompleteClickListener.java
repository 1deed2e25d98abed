/*
 * Click listener for two actions on the login completion screen, chosen by kind. Kind 0 opens the
 * picture picker through the activity's bridge. Any other kind shows a birthday dialog built from
 * the activity's source and tagged with the activity's tag.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvents;
import app.util.AppUtils;
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity;
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge;
import profiletag.BirthdayDialogFragment;

public final class LoginCompleteClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginCompleteActivity activity;

    public LoginCompleteClickListener(LoginCompleteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AppUtils.checkParameterNotNull(activity, "this$0");
                final UserPictureBridge pictureBridge = activity.pictureBridge;
                // pictureBridge has to be set before this click. If it is null, the
                // uninitialized-property helper is called and throw null follows, so that branch
                // never reaches the break.
                if (pictureBridge != null) {
                    pictureBridge.launchPicker();
                } else {
                    AppUtils.throwUninitialized("getImageBridge");
                    throw null;
                }
                break;

            default:
            case 1:
                AppUtils.checkParameterNotNull(activity, "this$0");
                // The dialog is built from the activity's source, so it carries the same source as
                // the screen that opened it.
                final BirthdayDialogFragment instance = BirthdayDialogFragment.Companion.newInstance(activity.getSource());
                final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
                final String tag = activity.getTag();
                AppUtils.checkNotNullExpression(tag, "TAG");
                // The activity's TAG is used as the fragment tag and must not be null.
                AnalyticsEvents.showDialogSafely(instance, supportFragmentManager, tag);
                break;
        }
    }
}
