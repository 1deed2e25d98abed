/*
 * Keeps a preview screen's views, an outer ConstraintLayout, an inner content layout, a preview
 * image and a MysteryWallpaperView, so callers reach them through fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;

import androidx.viewbinding.ViewBinding;

public final class MysteryPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  public MysteryPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView previewImage,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.previewImage = previewImage;
    this.mysteryView = mysteryView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer root given as rootView, not contentLayout, though both are
    // ConstraintLayout.
    return rootLayout;
  }

}
