/*
 * Click handler for the designer screen. Mode 0 unblocks the designer through the activity's view
 * model and logs an "unblock_click" event. Any other mode hands a FollowUserAction to
 * LoginChecker.runAfterLogin under the "follow" key and logs a follow-button click.
 */
package ui.designer;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.telemetry.AnalyticsTracker;
import login.LoginChecker;
import login.LoginSource;

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;

public final class DesignerBlockToggleClickListener implements View.OnClickListener {

    public final int mode;

    public final DesignerActivity activity;

    public DesignerBlockToggleClickListener(DesignerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DesignerActivity host = activity;
                host.getViewModel().unblockUser();
                // The state copy is taken after unblockUser returns, so the logged bundle reflects
                // the view model after that call.
                AnalyticsTracker.logEvent("designer", "unblock_click", host.getViewModel().copyState());
                break;
            default:
                DesignerActivity host2 = activity;
                FollowUserAction followUserAction = new FollowUserAction(host2);
                LoginChecker.runAfterLogin(host2, "follow", LoginSource.INSTANCE, followUserAction);
                AnalyticsEvents.logFollowButtonClick("designer");
                break;
        }
    }
}
