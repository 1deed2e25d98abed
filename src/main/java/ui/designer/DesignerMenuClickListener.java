/*
 * Click handler for the designer screen's menu. Mode 0 opens the home URL from the view model's
 * user info and shows a network-error toast if opening fails. Any other mode inflates the designer
 * popup and labels its block item Block or Unblock from the view model's updating flag. It wires
 * the block item to DesignerActionClickListener mode 1 and the report row to ActionClickListener
 * mode 8. It then shows the popup as a drop-down under the thumbnail view and stores it in the
 * activity's popupWindow field, which DesignerPopupDismissListener clears.
 */
package ui.designer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.WallpaperDetailBinding2;
import app.story.ActionClickListener;
import app.util.AppUtils;
import app.util2.SystemUtils;

import com.tallatro.wallpaper.data.model.user.UserInfo;
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class DesignerMenuClickListener implements View.OnClickListener {

    public final int mode;

    public final DesignerActivity activity;

    public DesignerMenuClickListener(DesignerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DesignerActivity host = activity;
                UserInfo it = (UserInfo) host.getViewModel().getUserInfo().getValue();
                // With no user info loaded yet there is nothing to open, so the click is ignored.
                if (it == null) {
                    return;
                }
                String homeUrl = it.getHomeUrl();
                // This returns when there is no URL or when openUrl reports success; only a false
                // result reaches the toast.
                if (homeUrl == null || SystemUtils.INSTANCE.openUrl(host, homeUrl)) {
                    return;
                }
                AppUtils.showToast(host, R.string.network_error);
                break;
            default:
                DesignerActivity host2 = activity;
                View imageView = ((WallpaperDetailBinding2) host2.getViewBinding()).thumbnailView;
                Context context = imageView.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                View popupView = inflater.inflate(R.layout.designer_popup, null, false);
                // Remembers which view is looked up, for the error message below.
                int viewId = R.id.blockTV;
                AppCompatTextView blockTV = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(popupView, R.id.blockTV);
                if (blockTV != null) {
                    // viewId is moved ahead of each lookup, so if that lookup returns null the
                    // thrown message names the missing view.
                    viewId = R.id.reportLayout;
                    LinearLayout reportLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(popupView, R.id.reportLayout);
                    if (reportLayout != null) {
                        LinearLayout linearLayout = (LinearLayout) popupView;
                        // Measuring before the popup is shown gives getMeasuredWidth a value for
                        // the x offset below.
                        linearLayout.measure(-2, -2);
                        blockTV.setText(host2.getString(host2.getViewModel().isUpdating() ? R.string.unblock : R.string.block));
                        blockTV.setOnClickListener(new DesignerActionClickListener(host2, 1));
                        reportLayout.setOnClickListener(new ActionClickListener(host2, 8));
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window takes the size
                        // of its content.
                        PopupWindow popupWindow = new PopupWindow(linearLayout, -2, -2);
                        popupWindow.setFocusable(true);
                        popupWindow.setOnDismissListener(new DesignerPopupDismissListener(host2));
                        // The offset moves the popup left by its own width and right by two thirds
                        // of the anchor, so its right edge sits two thirds across the thumbnail.
                        // For example, a 300 px popup under a 240 px anchor gets -300 + 160 =
                        // -140.
                        popupWindow.showAsDropDown(imageView, -linearLayout.getMeasuredWidth() + ((imageView.getWidth() * 2) / 3), 0);
                        host2.popupWindow = popupWindow;
                        return;
                    }
                }
                // This is reached only when one of the two required children is absent from the
                // inflated layout.
                String missingId = popupView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
