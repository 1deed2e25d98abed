/*
 * Holds a ConstraintLayout root with an AppCompatImageView icon and an AppCompatEditText input.
 * The root and both children are given to the constructor already built, and getRoot returns the
 * ConstraintLayout so the tree can be placed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatEditText input;

  public InputBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatEditText input) {
    this.root = root;
    this.icon = icon;
    this.input = input;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
