/*
 * A deferred task that selects the given item id in the main screen's navigation view when it
 * runs, for example after being posted. The activity's view binding is cast to MainNavBinding, so
 * the activity must use that binding.
 */
package app.main;

import com.tallatro.wallpaper.ui.main.MainActivity;

import app.binding.MainNavBinding;
import app.click.BindingActivity;
import app.util.AppUtils;

public final class MainTabSelectRunnable implements Runnable {

    public final MainActivity activity;

    public final int itemId;

    public MainTabSelectRunnable(MainActivity activity, int itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        BindingActivity itActivity = this.activity;
        int itItemId = this.itemId;
        int initialTabIndex = MainActivity.INITIAL_TAB_INDEX;
        AppUtils.checkParameterNotNull(itActivity, "this$0");
        ((MainNavBinding) itActivity.getViewBinding()).navigationView.setSelectedItemId(itItemId);
    }

}
