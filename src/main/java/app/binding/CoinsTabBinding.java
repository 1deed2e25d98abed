/*
 * Wraps a ConstraintLayout-rooted view and looks up nine named children by id, failing fast if any
 * is absent. bind checks them in a fixed order and stops at the first miss. getRoot hands back the
 * root that was passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.ActionTextLayout;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class CoinsTabBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ActionTextLayout actionHint;
  @NonNull
  public final ActionTextLayout actionLife;
  @NonNull
  public final View adBottomView;
  @NonNull
  public final View dividerMiddle;
  @NonNull
  public final View dividerEnd;
  @NonNull
  public final CoinsViewLayout coinLayout;
  @NonNull
  public final AppCompatImageView ivClose;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;
  
  /**
   * Stores each view as given; bind passes views here only after every lookup has returned
   * non-null.
   */
  public CoinsTabBinding(@NonNull ConstraintLayout root, @NonNull ActionTextLayout actionHint, @NonNull ActionTextLayout actionLife, @NonNull View adBottomView, @NonNull View dividerMiddle, @NonNull View dividerEnd, @NonNull CoinsViewLayout coinLayout, @NonNull AppCompatImageView ivClose, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.actionHint = actionHint;
    this.actionLife = actionLife;
    this.adBottomView = adBottomView;
    this.dividerMiddle = dividerMiddle;
    this.dividerEnd = dividerEnd;
    this.coinLayout = coinLayout;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The caller must pass the inflated layout root, because children are searched beneath it and
   * the root itself is cast to ConstraintLayout at the end.
   */
  @NonNull
  public static CoinsTabBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it naming the failed view. If
    // action_hint, action_life and ad_bottom_view are found but divider_middle is not, the
    // exception names divider_middle and no later ids are searched.
    missingId: {
      id = R.id.action_hint;
      ActionTextLayout actionHint = ViewBindings.findChildViewById(rootView, id);
      if (actionHint == null) {
        break missingId;
      }
      id = R.id.action_life;
      ActionTextLayout actionLife = ViewBindings.findChildViewById(rootView, id);
      if (actionLife == null) {
        break missingId;
      }
      id = R.id.ad_bottom_view;
      View adBottomView = ViewBindings.findChildViewById(rootView, id);
      if (adBottomView == null) {
        break missingId;
      }
      id = R.id.divider_middle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }
      id = R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }
      id = R.id.coin_layout;
      CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Built only after all nine views are found; a root of any type other than ConstraintLayout
      // throws ClassCastException here.
      return new CoinsTabBinding((ConstraintLayout) rootView, actionHint, actionLife, adBottomView, dividerMiddle, dividerEnd, coinLayout, ivClose, tabLayout, viewPager);
    }
    // getResourceName gives the full resource name of the missing id for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  /**
   * Returns the ConstraintLayout given to the constructor.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
