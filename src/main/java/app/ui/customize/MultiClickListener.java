/*
 * One click listener class serves three kinds of owner, chosen by an integer mode. The owner and
 * item are stored as plain objects and cast back in onClick, so the mode must match the types
 * passed in. The adapter constructor takes the mode explicitly, while the report constructor
 * always sets mode 1. Adapter modes pass the item and position to the adapter's listener when one
 * is set; report mode notifies the dialog's listener and then files a report for the position and
 * key.
 */
package app.ui.customize;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.wallpaper.data.model.customize.CustomizeGravity;
import com.tallatro.wallpaper.data.model.user.profile.UserProfile;

import app.click.ProfileClickListener;
import ui.userprofile.UserProfileAdapter;
import app.util.AppUtils;
import app.wallpaper.detail.ReportDialogFragment;
import app.wallpaper.detail.ReportForItemCoroutineKt;

/**
 * Type 0 handles a gravity element click, type 1 a report click and any other type a user profile click.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object item;
    public final int position;

    /**
     * Arguments come in position-then-mode order. Mode 1 needs a ReportDialogFragment owner, which
     * an adapter cannot be, so this constructor suits mode 0 or any value other than 1.
     */
    public MultiClickListener(RecyclerView.Adapter adapter, Object obj, int i, int i2) {
        this.type = i2;
        this.owner = adapter;
        this.item = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CustomizeAdapter customizeAdapter = (CustomizeAdapter) this.owner;
                CustomizeGravity customizeGravity = (CustomizeGravity) this.item;
                int i = this.position;
                AppUtils.checkParameterNotNull(customizeAdapter, "this$0");
                AppUtils.checkParameterNotNull(customizeGravity, "$element");
                // Read at click time, so a listener swapped after binding is the one notified.
                ProfileClickListener<CustomizeGravity> profileClickListener = customizeAdapter.getListener();
                if (profileClickListener != null) {
                    profileClickListener.onItemClick(customizeGravity, i);
                    return;
                }
                return;
            case 1:
                ReportDialogFragment reportDialogFragment = (ReportDialogFragment) this.owner;
                int i2 = this.position;
                String str = (String) this.item;
                ReportDialogFragment.Companion companion = ReportDialogFragment.Companion;
                AppUtils.checkParameterNotNull(reportDialogFragment, "this$0");
                ReportDialogFragment.ReportDialogListener reportDialogListener = reportDialogFragment.getListener();
                if (reportDialogListener != null) {
                    // The listener is told first, but the report below is filed whether or not a
                    // listener exists.
                    reportDialogListener.onReportClick();
                }
                // A null key fails here, before any report is filed.
                AppUtils.checkNotNullExpression(str, "wallpaperKey");
                ReportForItemCoroutineKt.reportForItem(reportDialogFragment, i2, str);
                return;
            // Every mode except 0 and 1, for example 2, lands here and expects a
            // UserProfileAdapter owner with a UserProfile item.
            default:
                UserProfileAdapter userProfileAdapter = (UserProfileAdapter) this.owner;
                UserProfile userProfile = (UserProfile) this.item;
                int i3 = this.position;
                AppUtils.checkParameterNotNull(userProfileAdapter, "this$0");
                AppUtils.checkParameterNotNull(userProfile, "$item");
                ProfileClickListener<UserProfile> profileClickListener2 = userProfileAdapter.getClickListener();
                if (profileClickListener2 != null) {
                    profileClickListener2.onItemClick(userProfile, i3);
                    return;
                }
                return;
        }
    }

    /**
     * Always sets mode 1, so these arguments reach the report branch of onClick.
     */
    public MultiClickListener(ReportDialogFragment reportDialogFragment, int i, String str) {
        this.type = 1;
        this.owner = reportDialogFragment;
        this.position = i;
        this.item = str;
    }
}
