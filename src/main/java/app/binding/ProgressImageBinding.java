/*
 * Holds a FrameLayout root, a ProgressBar, a RelativeLayout and a FrameLayout container, and three
 * AppCompatImageView images. The constructor just stores the seven references it is given, with no
 * lookup or runtime null check, and getRoot returns the root typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ProgressImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView relBg;

  /**
   * relFg is a RelativeLayout container, so image calls do not apply to it. relFgImage and
   * relFgStatus are the image views.
   */
  @NonNull
  public final RelativeLayout relFg;

  @NonNull
  public final AppCompatImageView relFgImage;

  @NonNull
  public final AppCompatImageView relFgStatus;

  /**
   * relV2 has the same FrameLayout type as rootView, so swapping the two in the constructor
   * compiles without error.
   */
  @NonNull
  public final FrameLayout relV2;

  public ProgressImageBinding(@NonNull final FrameLayout rootView,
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
