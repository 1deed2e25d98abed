/*
 * Holds the views of the tabbed home screen. It uses the same view types as HomePagerBinding, but
 * the frame is named container and the pager is named pager. The caller supplies every view
 * ready-made through the constructor, and no inflation or id lookup happens here. The caller must
 * pass the right non-null views in parameter order; the three icon parameters share one type, so a
 * swap would go unnoticed by the compiler.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tallatro.view.HorizontalRecyclerView;
import com.tallatro.wallpaper.ui.views.CenterTextLayout;
import com.tallatro.wallpaper.ui.views.StatusPageView;

public final class HomeTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final HorizontalRecyclerView recyclerView;
    @NonNull
    public final CenterTextLayout emptyView;
    @NonNull
    public final StatusPageView statusView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 pager;

    /**
     * Parameter order mirrors the field order, and tabLayout and pager are stored as separate
     * views, so any link between tabs and pages is left to the caller.
     */
    public HomeTabsBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull AppCompatImageView moreIcon,
            @NonNull HorizontalRecyclerView recyclerView,
            @NonNull CenterTextLayout emptyView,
            @NonNull StatusPageView statusView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 pager
    ) {
        this.root = root;
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.moreIcon = moreIcon;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.statusView = statusView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
