package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;

/**
 * Holds the mystery mysteryView views. Both the root and clContainer are ConstraintLayouts, and the
 * two are separate fields.
 */
public final class MysteryWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * animationView is a Lottie view, so its animation is driven through the LottieAnimationView API.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  public MysteryWallpaperBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout clContainer, @NonNull final ImageView ivPreview,
      @NonNull final ProgressBar progressBar, @NonNull final LottieAnimationView animationView,
      @NonNull final MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivPreview = ivPreview;
    this.progressBar = progressBar;
    this.animationView = animationView;
    this.mysteryView = mysteryView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
