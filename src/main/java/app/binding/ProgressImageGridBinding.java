/*
 * Groups a FrameLayout root with a ProgressBar, three AppCompatImageView images, a RelativeLayout
 * container and a second FrameLayout. The constructor only assigns its seven arguments to final
 * fields in declaration order, and getRoot returns the root as a View for code that handles any
 * ViewBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ProgressImageGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView relBg;

  /**
   * relFg is a RelativeLayout, not an image view, so it takes layout calls while relFgImage and
   * relFgStatus take image calls.
   */
  @NonNull
  public final RelativeLayout relFg;

  @NonNull
  public final AppCompatImageView relFgImage;

  @NonNull
  public final AppCompatImageView relFgStatus;

  /**
   * relV2 and rootView are both FrameLayout, so the compiler cannot catch them being passed in
   * swapped positions.
   */
  @NonNull
  public final FrameLayout relV2;

  public ProgressImageGridBinding(@NonNull final FrameLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final AppCompatImageView relBg,
      @NonNull final RelativeLayout relFg, @NonNull final AppCompatImageView relFgImage,
      @NonNull final AppCompatImageView relFgStatus, @NonNull final FrameLayout relV2) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.relBg = relBg;
    this.relFg = relFg;
    this.relFgImage = relFgImage;
    this.relFgStatus = relFgStatus;
    this.relV2 = relV2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
