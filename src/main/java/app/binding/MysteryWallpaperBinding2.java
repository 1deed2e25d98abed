/*
 * Holds a ConstraintLayout root with a BoxRendererView, an inner ConstraintLayout, an image, a
 * progress bar and a MysteryWallpaperView. The constructor stores the six references as final
 * fields without lookup or check. No factory method exists in this class, so the caller must find
 * each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.jbox2d.BoxRendererView;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class MysteryWallpaperBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoxRendererView boxView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  public MysteryWallpaperBinding2(@NonNull ConstraintLayout rootView,
      @NonNull BoxRendererView boxView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.boxView = boxView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.mysteryView = mysteryView;
  }

  /**
   * Returns the outer root; contentLayout is a separate inner container and is not what gets
   * attached.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
