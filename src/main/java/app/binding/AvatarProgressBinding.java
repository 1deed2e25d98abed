/*
 * Holds direct references to the views of one avatar layout: a FrameLayout root with a
 * ProgressBar, two AppCompatImageViews and a CircleImageView. No lookup or inflation happens here;
 * the caller passes each view, already built, to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

public final class AvatarProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView badge;

  /**
   * image and badge share a type, so argument order alone keeps them from being swapped.
   */
  public AvatarProgressBinding(@NonNull FrameLayout root, @NonNull ProgressBar progress,
      @NonNull AppCompatImageView image, @NonNull CircleImageView avatar,
      @NonNull AppCompatImageView badge) {
    this.root = root;
    this.progress = progress;
    this.image = image;
    this.avatar = avatar;
    this.badge = badge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
