/*
 * Holds a FrameLayout root with two TextViews, a CoinsViewLayout and a plain divider View. All of
 * them are passed in ready-made, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;

public final class CoinsFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CoinsViewLayout coins;

  @NonNull
  public final View divider;

  /**
   * titleText and subtitleText share the TextView type, so argument order is the only thing that
   * keeps them apart.
   */
  public CoinsFrameBinding(@NonNull FrameLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull CoinsViewLayout coins, @NonNull View divider) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coins = coins;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
