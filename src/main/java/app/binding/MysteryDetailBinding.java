/*
 * Holds the views of a detail screen with a ConstraintLayout root, an inner content layout, a
 * ParallaxSurfaceView for GL rendering, a background image, a loading progress bar and a
 * MysteryWallpaperView. It does no lookup of its own; getRoot returns the outer root, not
 * contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.parallax3d.gl.view.ParallaxSurfaceView;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;

import androidx.viewbinding.ViewBinding;

public final class MysteryDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ParallaxSurfaceView glSurfaceView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  /**
   * rootView and contentLayout are both ConstraintLayout, so their order here decides which one
   * getRoot returns.
   */
  public MysteryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ParallaxSurfaceView glSurfaceView,
      @NonNull ImageView backgroundImage, @NonNull ProgressBar loadingBar,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.glSurfaceView = glSurfaceView;
    this.backgroundImage = backgroundImage;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
