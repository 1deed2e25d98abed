/*
 * Holds a ConstraintLayout root with three TextViews and a plain divider View, all supplied to the
 * constructor; getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  /**
   * titleText, subtitle and label are all TextViews, so a caller that reorders them still compiles
   * but fills the wrong fields.
   */
  public InfoBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitle, @NonNull View divider, @NonNull TextView label) {
    this.root = root;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
