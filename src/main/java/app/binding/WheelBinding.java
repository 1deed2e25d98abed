/*
 * Holds a FrameLayout root with an AppCompatImageView icon, an AppCompatTextView title and two
 * WheelViews, hourWheel and minuteWheel. Every view comes into the constructor ready-made, and
 * getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.wheelview.WheelView;

public final class WheelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final WheelView minuteWheel;

  /**
   * hourWheel and minuteWheel share the WheelView type, so passing them in the wrong order still
   * compiles and swaps the two fields.
   */
  public WheelBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title, @NonNull WheelView hourWheel,
      @NonNull WheelView minuteWheel) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
