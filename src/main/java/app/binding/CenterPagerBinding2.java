/*
 * Holds a RelativeLayout root together with a CenterTextLayout and a ViewPager2 placed under it.
 * The views come in through the constructor with no lookup, and getRoot hands back the
 * RelativeLayout as the single top-level view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;

public final class CenterPagerBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CenterTextLayout centerText;

  @NonNull
  public final ViewPager2 pager;

  public CenterPagerBinding2(@NonNull RelativeLayout root,
      @NonNull CenterTextLayout centerText, @NonNull ViewPager2 pager) {
    this.root = root;
    this.centerText = centerText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
