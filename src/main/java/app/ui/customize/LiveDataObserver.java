/*
 * Relays LiveData updates into an activity: one mode toggles the status view's loading indicator,
 * and the other copies each new charge resource into the charge view model's own LiveData. The
 * mode is fixed at construction, and each branch casts the value, so the observed source must emit
 * the matching type, a Boolean or a ChargeResource.
 */
package app.ui.customize;

import com.tallatro.charge.data.model.ChargeResource;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity;
import com.tallatro.wallpaper.ui.views.StatusPageView;

import app.binding.HomeTabsBinding;
import app.util.AppUtils;
import customize.CustomizeFreeViewModel;

/**
 * Type 0 observes the loading state, any other type observes the selected charge resource.
 */
public final class LiveDataObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final CustomizeGravityActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                CustomizeGravityActivity activity = this.activity;
                // A value of another type throws ClassCastException here.
                Boolean loading = (Boolean) obj;
                int i = CustomizeGravityActivity.defaultFlags;
                AppUtils.checkParameterNotNull(activity, "this$0");
                StatusPageView statusPageView = ((HomeTabsBinding) activity.getViewBinding()).statusView;
                // A null loading value fails this check before it could be unboxed.
                AppUtils.checkNotNullExpression(loading, "loading");
                statusPageView.setLoadingVisible(loading.booleanValue());
                return;
            default:
                CustomizeGravityActivity activity2 = this.activity;
                ChargeResource chargeResource = (ChargeResource) obj;
                int i2 = CustomizeGravityActivity.defaultFlags;
                AppUtils.checkParameterNotNull(activity2, "this$0");
                CustomizeFreeViewModel chargeViewModel = activity2.getChargeViewModel();
                AppUtils.checkNotNullExpression(chargeResource, "it");
                // setValue is allowed here because observers registered through observe are called
                // on the main thread.
                chargeViewModel.getChargeResourceData().setValue(chargeResource);
                return;
        }
    }

    public LiveDataObserver(CustomizeGravityActivity customizeGravityActivity, int i) {
        this.type = i;
        this.activity = customizeGravityActivity;
    }
}
