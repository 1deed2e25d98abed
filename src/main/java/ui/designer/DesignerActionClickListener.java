/*
 * Click handler for the designer screen, with the action chosen by mode. Mode 0 hands a
 * BlockUserAction to LoginChecker.runAfterLogin under the "follow" key and logs a following-button
 * click. Any other mode hands a ToggleBlockAction under "block_designer" and passes a
 * DismissPopupAction where mode 0 passes LoginSource.INSTANCE.
 */
package ui.designer;

import android.view.View;

import app.analytics.AnalyticsEvents;
import login.LoginChecker;
import login.LoginSource;

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;

public final class DesignerActionClickListener implements View.OnClickListener {

    public final int mode;

    public final DesignerActivity activity;

    public DesignerActionClickListener(DesignerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DesignerActivity host = activity;
                BlockUserAction followUserAction = new BlockUserAction(host);
                LoginChecker.runAfterLogin(host, "follow", LoginSource.INSTANCE, followUserAction);
                // This event follows the hand-off unconditionally, so it is logged on every click
                // whatever the login outcome.
                AnalyticsEvents.logFollowingButtonClick("designer");
                break;
            default:
                DesignerActivity host2 = activity;
                // Mode 1 is the variant that the designer popup attaches to its block item.
                LoginChecker.runAfterLogin(host2, "block_designer", new DismissPopupAction(host2), new ToggleBlockAction(host2));
                break;
        }
    }
}
