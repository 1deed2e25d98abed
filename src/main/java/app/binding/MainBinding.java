/*
 * Holds a CoordinatorLayout root with an app bar, an add button, a tab strip, a custom toolbar
 * layout and a ViewPager2 as final references. Tab strip and pager are separate fields and nothing
 * here links them, so callers pair tabs with pages themselves.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FloatingActionButton fabAdd;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ToolBarLayout toolBarLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the six views as given; nothing is looked up or checked, so callers must pass views
     * already found.
     */
    public MainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fabAdd, @NonNull TabLayout tabLayout, @NonNull ToolBarLayout toolBarLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fabAdd = fabAdd;
        this.tabLayout = tabLayout;
        this.toolBarLayout = toolBarLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
