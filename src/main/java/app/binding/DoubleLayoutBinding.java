/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout, a plain view and two text views. The
 * constructor only stores the references and does no lookup or check, so whoever builds the
 * binding decides which views fill each field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DoubleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  public DoubleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View view,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.view = view;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Returns the outer root, not contentLayout, so adding getRoot to a parent adds the whole tree.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
