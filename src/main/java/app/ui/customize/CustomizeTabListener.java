/*
 * Serves an activity in two roles: it labels each tab as the tab mediator attaches it, and it
 * reacts to a fragment result by opening the page that result names. Tab labels come from the
 * activity's pager adapter titles, so the adapter must be set before any tab is configured. The
 * result handler reads the "subsequent_page" string and routes it to one of three actions: a
 * success page, a video unlock with an analytics event, or a rate dialog for the current
 * wallpaper. Any other value, or a missing key, does nothing.
 */
package app.ui.customize;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.args.WallpaperArgs;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity;

import app.analytics.AnalyticsEvents;
import app.binding.HomeTabsBinding;
import app.rateus.RateUsFragment;
import app.util.AppUtils;
import customize.CustomizePagerAdapter;
import ui.support.TabStyles;

public final class CustomizeTabListener implements TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener {
    public final CustomizeGravityActivity activity;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        CustomizeGravityActivity activity = this.activity;
        int i2 = CustomizeGravityActivity.defaultFlags;
        AppUtils.checkParameterNotNull(activity, "this$0");
        Context context = activity.getAppContext();
        // The title list is indexed by the tab position, so it must hold at least as many entries
        // as there are tabs.
        CustomizePagerAdapter customizePagerAdapter = activity.pagerAdapter;
        if (customizePagerAdapter != null) {
            Object obj = customizePagerAdapter.titles.get(i);
            AppUtils.checkNotNullExpression(obj, "tabText[position]");
            // The text color is the second value of the detail tab color pair, unboxed from a
            // Number.
            TabStyles.INSTANCE.setTabView(context, tab, (CharSequence) obj, ((Number) TabStyles.INSTANCE.getDetailTabTextColors().getSecond()).intValue(), ((HomeTabsBinding) activity.getViewBinding()).tabLayout);
            return;
        }
        AppUtils.throwUninitialized("pagerAdapter");
        // If the helper ever returns, throwing null raises a NullPointerException, so this path
        // never completes normally.
        throw null;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        CustomizeGravityActivity activity = this.activity;
        int i = CustomizeGravityActivity.defaultFlags;
        AppUtils.checkParameterNotNull(activity, "this$0");
        AppUtils.checkParameterNotNull(str, "<anonymous parameter 0>");
        String string = bundle.getString("subsequent_page");
        // A bundle without the key returns null and the result is ignored.
        if (string != null) {
            int hashCode = string.hashCode();
            // Dispatch matches on the hash code first and then confirms with equals, since two
            // different strings can share a hash.
            if (hashCode != -852582424) {
                if (hashCode != 363111404) {
                    if (hashCode == 2051535975 && string.equals("show_set_wallpaper_success")) {
                        activity.openSetSuccessPage(activity.getCustomizeViewModel().getSourceTag(), "", "wallpaper");
                        return;
                    }
                    return;
                } else if (string.equals("set_live_wallpaper")) {
                    activity.requestVideoUnlock();
                    // The event is logged with a copy of the view model's bundle, after the unlock
                    // has been requested.
                    AnalyticsEvents.logRewardClick(activity.getCustomizeViewModel().copyBundle(), "wallpaper", "set_pop", "live_wallpaper");
                    return;
                } else {
                    return;
                }
            }
            if (string.equals("show_set_rate_dialog")) {
                Wallpaper wallpaper = activity.getCustomizeViewModel().getWallpaperLive().getValue();
                // No dialog is shown while no wallpaper has been loaded into the view model yet.
                if (wallpaper != null) {
                    WallpaperArgs wallpaperArgs = new WallpaperArgs("unlock", wallpaper);
                    RateUsFragment newInstance = RateUsFragment.Companion.newInstance(3, wallpaperArgs);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
                    String str2 = activity.getTag();
                    AppUtils.checkNotNullExpression(str2, "TAG");
                    // The dialog is shown under the activity's tag, which must be non-null.
                    AnalyticsEvents.showDialogSafely(newInstance, supportFragmentManager, str2);
                    return;
                }
                return;
            }
            return;
        }
    }

    public CustomizeTabListener(CustomizeGravityActivity customizeGravityActivity) {
        this.activity = customizeGravityActivity;
    }
}
