package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with an image and two view and text pairs. Every reference is
 * final and set once, so a rebuilt layout needs a new binding.
 */
public final class IconDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View firstView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextView secondTextView;

  public IconDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull View firstView, @NonNull TextView firstTextView, @NonNull View secondView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstView = firstView;
    this.firstTextView = firstTextView;
    this.secondView = secondView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
