/*
 * Holds the views of an item with a FrameLayout root: an overlay frame, icon, close and play
 * images, a progress bar and a title text. The constructor stores references only and getRoot
 * returns the outer frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Three arguments share AppCompatImageView and two share FrameLayout, so the order of parameters
   * and assignments is what keeps icon, close and play apart.
   */
  public ProgressItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout overlayContainer, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView playImage,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootView;
    this.overlayContainer = overlayContainer;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.playImage = playImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
