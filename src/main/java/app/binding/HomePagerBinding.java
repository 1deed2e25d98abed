/*
 * Binds the home pager layout. inflate creates the view tree, and bind then looks up nine required
 * children by id and stores them with the root in one holder whose fields are final. Lookups run
 * in field order, from the ad layout to the view pager. The first absent id stops the walk and is
 * reported by resource name in a NullPointerException. The root is expected to be a
 * ConstraintLayout, and any other top element fails at the cast when the holder is built.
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.tallatro.wallpaper.ui.views.StatusPageView;

/**
 * Home viewPager2 screen: TabLayout and ViewPager2, a horizontal list, empty and status views and three
 * icons. Same fields, in the same order, as HomeTabsBinding.
 */
public final class HomePagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout adLayout;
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
    public final ViewPager2 viewPager2;

    public HomePagerBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout adLayout,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull AppCompatImageView moreIcon,
            @NonNull HorizontalRecyclerView recyclerView,
            @NonNull CenterTextLayout emptyView,
            @NonNull StatusPageView statusView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager2
    ) {
        this.root = root;
        this.adLayout = adLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.moreIcon = moreIcon;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.statusView = statusView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    public static HomePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only, and attaching is a separate addView call, so
        // a null parent with attachToParent set to true fails there.
        View root = inflater.inflate(R.layout.home_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePagerBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every search, so on a break it still holds the id that failed;
        // when every view is present the block returns and the throw below is never reached.
        missingId: {
            id = R.id.ad_layout;
            // findChildViewById searches the root's descendants, so each of these views may sit at
            // any depth below the root.
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.left_icon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = R.id.right_icon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            id = R.id.more_icon;
            AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            HorizontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            CenterTextLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.status_view;
            StatusPageView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }
            // Argument order must match the constructor exactly, because three parameters share
            // the AppCompatImageView type and a swap would still compile.
            return new HomePagerBinding((ConstraintLayout) rootView, adLayout, leftIcon, rightIcon, moreIcon, recyclerView, emptyView, statusView, tabLayout, viewPager2);
        }
        // getResourceName returns the full package:type/name form, so the message points at the
        // exact layout id that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
