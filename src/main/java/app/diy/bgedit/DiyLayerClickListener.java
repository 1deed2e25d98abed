/*
 * One click listener class for three edit actions, chosen by kind. Kind 0 logs a back click and
 * shows the exit dialog. Kind 1 moves the selected layer one step up the layer list, and any other
 * kind opens the image picker. Each branch logs its click to analytics with the activity's bundle.
 * A layer move also redraws the maker view and notifies its status listener.
 */
package app.diy.bgedit;

import android.view.View;

import app.core.AppSetupHelper;
import app.telemetry.AnalyticsTracker;
import app.util.AppUtils;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity;
import com.tallatro.wallpaper.ui.diy.bg.edit.maker.PhotoMakerView;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.List;
import java.util.Collections;

public final class DiyLayerClickListener implements View.OnClickListener {
    public final DiyBgEditActivity activity;
    public final int kind;

    public DiyLayerClickListener(DiyBgEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2:
            // default shares the picker branch with case 2.
            default:
                AppUtils.checkParameterNotNull(activity, "this$0");
                try {
                    // Requests any image type. If launching throws, a permission error toast is
                    // shown and the exception is reported, and the click is still logged below.
                    activity.pickImageLauncher.launch("image/*");
                } catch (Exception e) {
                    final String permissionError = activity.getString(R.string.permission_error);
                    AppUtils.checkNotNullExpression(permissionError, "getString(R.string.permission_error)");
                    app.util.AppUtils.showToast(activity, permissionError);
                    AppSetupHelper.reportException(e);
                }
                AnalyticsTracker.logEvent("diy_bg_edit", "bg_click", activity.buildAnalyticsBundle());
                break;

            case 1:
                AppUtils.checkParameterNotNull(activity, "this$0");

                final PhotoMakerView maker = activity.getViewBinding().makerView;
                final List layers = maker.layers;
                final PhotoMakerView.LayerPair selection = maker.selection;
                // With no selection the lookup is for null, which gives -1 when no layer is null,
                // so the move is skipped.
                int layerIndex = layers.indexOf(selection != null ? selection.getRaw() : null);
                // Moving up swaps with the next index. For example, with 3 layers, index 1 swaps
                // with index 2, while index 2, the last, stays where it is.
                if (layerIndex >= 0 && layerIndex < maker.layers.size() - 1) {
                    try {
                        Collections.swap(maker.layers, layerIndex, layerIndex + 1);
                    } catch (Exception e2) {
                        // Swap failures are ignored.
                    }
                    // The redraw and the notification run even if the swap threw, because the
                    // index check has already passed.
                    maker.invalidate();
                    Function0<Unit> statusChangedListener = maker.statusChangedListener;
                    if (statusChangedListener != null) {
                        statusChangedListener.invoke();
                    }
                }

                AnalyticsTracker.logEvent("diy_layer_edit", "up_click", activity.buildAnalyticsBundle());
                break;

            case 0:
                AppUtils.checkParameterNotNull(activity, "this$0");
                AnalyticsTracker.logEvent("diy_bg_edit", "back_click", activity.buildAnalyticsBundle());
                // The first action finishes the activity; the second is a RedeemOkAction bound to
                // the same activity.
                activity.showExitDialog(() -> { activity.finish(); return Unit.INSTANCE; }, new RedeemOkAction(activity));
                break;
        }
    }
}
