/*
 * Builds the fragment_diy_menu_list layout in one step: inflate creates the tree, finds four
 * children by id in order, and wraps them with the CoordinatorLayout root. Unlike most bindings
 * here, it has no separate bind method and no attach option, so the root is always returned
 * unattached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class DiyMenuBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View touchView;

  @NonNull
  public final ViewPager2 viewPager;

  public DiyMenuBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout bottomSheet,
      @NonNull TabLayout tabLayout, @NonNull View touchView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.bottomSheet = bottomSheet;
    this.tabLayout = tabLayout;
    this.touchView = touchView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DiyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with false only lets the inflater build layout parameters from it. parent may
    // be null, and nothing is added to it.
    View root = inflater.inflate(R.layout.fragment_diy_menu_list, parent, false);
    int id;
    missingId: {
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(root, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The cast comes after the bottomSheet lookup, so a layout lacking bottomSheet reports that
      // id before a wrong root type can throw ClassCastException.
      CoordinatorLayout rootView = (CoordinatorLayout) root;
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(root, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DiyMenuBinding(rootView, bottomSheet, tabLayout, touchView, viewPager);
    }
    // id holds the last id tried, so the exception names the first missing view in the order
    // bottomSheet, tabLayout, touchView, viewPager2.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
