/*
 * LiveData observer for the designer activity, where the mode decides how the value is read. Mode
 * 0 casts it to a List and submits it to the activity's adapter. Any other mode casts it to a
 * Boolean that shows or dismisses a loading dialog. The activity's dialog field records the
 * current dialog, so repeated true values never stack a second one.
 */
package ui.designer;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import app.dialogs.LoadingDialog;

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;

import java.util.List;

public final class DesignerDataObserver implements Observer {

    public final int mode;

    public final DesignerActivity activity;

    public DesignerDataObserver(DesignerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                DesignerActivity host = activity;
                List it = (List) obj;
                host.adapter.submitList(it);
                break;
            default:
                DesignerActivity host2 = activity;
                // Expects a non-null Boolean, because unboxing null would throw.
                Boolean show = (Boolean) obj;
                if (show.booleanValue()) {
                    LoadingDialog loadingDialog = host2.dialog;
                    if (loadingDialog != null) {
                        // A dialog is already recorded, so a repeated true is ignored.
                        return;
                    }
                    LoadingDialog newDialog = LoadingDialog.Factory.newInstance();
                    FragmentManager supportFragmentManager = host2.getSupportFragmentManager();
                    String TAG = host2.getTag();
                    AnalyticsEvents.showDialogSafely(newDialog, supportFragmentManager, TAG);
                    host2.dialog = newDialog;
                } else {
                    LoadingDialog loadingDialog2 = host2.dialog;
                    if (loadingDialog2 != null) {
                        AnalyticsEvents.dismissDialogSafely(loadingDialog2);
                    }
                    // The field is cleared even when it was already null, so the next true always
                    // builds a fresh dialog.
                    host2.dialog = null;
                }
                break;
        }
    }
}
