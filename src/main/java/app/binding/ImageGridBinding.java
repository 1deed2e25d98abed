/*
 * Holds a FrameLayout root with a ProgressBar and four AppCompatImageView layers. The constructor
 * only stores what it receives, and getRoot returns the FrameLayout as a View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView relBg;

  @NonNull
  public final AppCompatImageView relFg;

  @NonNull
  public final AppCompatImageView relFgImage;

  @NonNull
  public final AppCompatImageView relFgStatus;

  /**
   * relBg, relFg, relFgImage and relFgStatus all share one type, so passing them in the wrong
   * order still compiles and swaps which field points at which view.
   */
  public ImageGridBinding(@NonNull final FrameLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final AppCompatImageView relBg,
      @NonNull final AppCompatImageView relFg, @NonNull final AppCompatImageView relFgImage,
      @NonNull final AppCompatImageView relFgStatus) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.relBg = relBg;
    this.relFg = relFg;
    this.relFgImage = relFgImage;
    this.relFgStatus = relFgStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
