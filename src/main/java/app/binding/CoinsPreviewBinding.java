/*
 * Keeps the views of a preview screen built on a ConstraintLayout: a frame holding a coins view, a
 * second preview frame, an overlay view, like, download and apply images, and a centered-text
 * layout. The constructor only stores what it is given and getRoot returns the ConstraintLayout
 * root, so every view must be found before construction.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.CenterTextLayout;

import androidx.viewbinding.ViewBinding;

public final class CoinsPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout coinsContainer;

  @NonNull
  public final CoinsViewLayout coinsView;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatImageView likeImage;

  @NonNull
  public final AppCompatImageView downloadImage;

  @NonNull
  public final AppCompatImageView applyImage;

  @NonNull
  public final CenterTextLayout centerText;

  /**
   * The two FrameLayout arguments and the three image arguments share types, so swapping any of
   * them still compiles; only this order keeps each view in its field.
   */
  public CoinsPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout coinsContainer, @NonNull CoinsViewLayout coinsView,
      @NonNull FrameLayout previewContainer, @NonNull View overlay,
      @NonNull AppCompatImageView likeImage, @NonNull AppCompatImageView downloadImage,
      @NonNull AppCompatImageView applyImage, @NonNull CenterTextLayout centerText) {
    this.rootLayout = rootView;
    this.coinsContainer = coinsContainer;
    this.coinsView = coinsView;
    this.previewContainer = previewContainer;
    this.overlay = overlay;
    this.likeImage = likeImage;
    this.downloadImage = downloadImage;
    this.applyImage = applyImage;
    this.centerText = centerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
