/*
 * Reacts to observed values for a DIY detail screen, with one observer class serving two roles
 * chosen by the mode given at construction. Mode 0 treats each value as a loading flag: it shows
 * the progress view and hides the empty group and right icon while loading. Any other mode treats
 * the value as a login result. On true, it sets the hint text, opens the wallpaper screen on its
 * DIY section and closes this screen.
 */
package app.diy3;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import app.binding.DiyPendingBinding;
import app.util.AppUtils;

import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity;
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import ui.me.LoginState;

public final class DiyDetailObserver implements Observer<Object> {
    /**
     * Picks the branch in onChanged: 0 means loading state, and every other value means login
     * state.
     */
    public final int mode;
    public final DiyDetailActivity activity;

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        DiyDetailActivity activity = this.activity;
        // Both branches cast the value to Boolean, so the observed data must carry Booleans or the
        // cast throws ClassCastException.
        switch (i) {
            case 0:
                Boolean show = (Boolean) obj;
                AppUtils.checkParameterNotNull(activity, "this$0");
                View loadingBar = ((DiyPendingBinding) activity.getViewBinding()).progress;
                AppUtils.checkNotNullExpression(loadingBar, "binding.loadingBar");
                AppUtils.checkNotNullExpression(show, "loading");
                // 0 is View.VISIBLE and 8 is View.GONE. On false only the progress bar is hidden,
                // and the group and icon keep their current visibility.
                loadingBar.setVisibility(show.booleanValue() ? 0 : 8);
                if (show.booleanValue()) {
                    Group functionGroup = ((DiyPendingBinding) activity.getViewBinding()).emptyGroup;
                    AppUtils.checkNotNullExpression(functionGroup, "binding.functionGroup");
                    functionGroup.setVisibility(8);
                    View ivDelete = ((DiyPendingBinding) activity.getViewBinding()).iconRight;
                    AppUtils.checkNotNullExpression(ivDelete, "binding.ivDelete");
                    ivDelete.setVisibility(8);
                    return;
                }
                return;
            default:
                Boolean login = (Boolean) obj;
                AppUtils.checkParameterNotNull(activity, "this$0");
                AppUtils.checkNotNullExpression(login, "it");
                boolean booleanValue = login.booleanValue();
                LoginState.instance.markLoggedIn();
                if (booleanValue) {
                    ((DiyPendingBinding) activity.getViewBinding()).textHint.setText(activity.getString(R.string.publish_text));
                    String str = activity.getSource();
                    AppUtils.checkParameterNotNull(str, "source");
                    // The extras pass the screen's source along and ask the destination to select
                    // and refresh its DIY section.
                    Intent intent = new Intent(activity, MyWallpaperActivity.class);
                    intent.putExtra("source", str);
                    intent.putExtra("my_wallpaper_select", "Diy");
                    intent.putExtra("my_wallpaper_refresh", "Diy");
                    activity.startActivity(intent);
                    // Finishing after the start drops this screen from the back stack, so Back
                    // from the wallpaper screen does not return here.
                    activity.finish();
                    return;
                }
                return;
        }
    }

    public DiyDetailObserver(DiyDetailActivity diyDetailActivity, int i) {
        this.mode = i;
        this.activity = diyDetailActivity;
    }
}
