package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ActionTextStateView;

/**
 * Holds a ConstraintLayout root with a second contentLayout, three plain views, an icon, an
 * ActionTextStateView and two labels.
 */
public final class ActionCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View thirdView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ActionTextStateView actionTextStateView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  /**
   * Three View and two AppCompatTextView parameters share types, so a reordered call still
   * compiles and binds the wrong views; keep arguments in field order.
   */
  public ActionCardBinding2(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull ConstraintLayout contentLayout, @NonNull View thirdView,
      @NonNull AppCompatImageView imageView, @NonNull ActionTextStateView actionTextStateView,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.contentLayout = contentLayout;
    this.thirdView = thirdView;
    this.imageView = imageView;
    this.actionTextStateView = actionTextStateView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
