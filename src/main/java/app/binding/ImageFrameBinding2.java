package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root, a second frameLayout, two images and a ProgressBar. The constructor
 * stores each reference exactly as given.
 */
public final class ImageFrameBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final ProgressBar progressBar;

  public ImageFrameBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView firstImageView, @NonNull AppCompatImageView secondImageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.progressBar = progressBar;
  }

  /**
   * Returns rootView, not the inner frameLayout, so the outer frame is what gets attached.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
