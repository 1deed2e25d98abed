package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.ActionTextLayout;

/**
 * Holds the views of the coins tab screen, all found by the caller and passed in.
 */
public final class CoinsTabBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ActionTextLayout leftAction;
  @NonNull
  public final ActionTextLayout rightAction;
  @NonNull
  public final View dividerStart;
  @NonNull
  public final View dividerMiddle;
  @NonNull
  public final View dividerEnd;
  @NonNull
  public final CoinsViewLayout coinsView;
  @NonNull
  public final AppCompatImageView tipIcon;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 pager;
  
  public CoinsTabBinding(@NonNull ConstraintLayout root, @NonNull ActionTextLayout leftAction, @NonNull ActionTextLayout rightAction, @NonNull View dividerStart, @NonNull View dividerMiddle, @NonNull View dividerEnd, @NonNull CoinsViewLayout coinsView, @NonNull AppCompatImageView tipIcon, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager) {
    this.root = root;
    this.leftAction = leftAction;
    this.rightAction = rightAction;
    this.dividerStart = dividerStart;
    this.dividerMiddle = dividerMiddle;
    this.dividerEnd = dividerEnd;
    this.coinsView = coinsView;
    this.tipIcon = tipIcon;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
