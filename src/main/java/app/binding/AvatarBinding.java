/*
 * Holds a FrameLayout root plus an image view and a circular image view, each set once by the
 * constructor and never reassigned. No factory method is declared here, so callers must find the
 * three views and pass them in; getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

public final class AvatarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CircleImageView circleImageView;

  public AvatarBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull CircleImageView circleImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.circleImageView = circleImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
