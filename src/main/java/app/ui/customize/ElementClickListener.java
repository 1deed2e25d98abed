/*
 * Forwards a click on an adapter row to the adapter's item listener, passing the gravity element
 * and row position captured when this listener was built; nothing happens when no listener is set.
 */
package app.ui.customize;

import android.view.View;

import com.tallatro.wallpaper.data.model.customize.CustomizeGravity;

import app.click.ProfileClickListener;
import app.util.AppUtils;

public final class ElementClickListener implements View.OnClickListener {
    public final CustomizeGravity element;
    public final CustomizeAdapter owner;
    public final int position;

    public ElementClickListener(CustomizeAdapter customizeAdapter, CustomizeGravity customizeGravity, int i) {
        this.owner = customizeAdapter;
        this.element = customizeGravity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CustomizeAdapter customizeAdapter = this.owner;
        CustomizeGravity customizeGravity = this.element;
        int i = this.position;
        AppUtils.checkParameterNotNull(customizeAdapter, "this$0");
        AppUtils.checkParameterNotNull(customizeGravity, "$element");
        // The listener is read at click time, so one set or cleared after binding still takes
        // effect.
        ProfileClickListener<CustomizeGravity> profileClickListener = customizeAdapter.getListener();
        if (profileClickListener != null) {
            profileClickListener.onItemClick(customizeGravity, i);
        }
    }
}
