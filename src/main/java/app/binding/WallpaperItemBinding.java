package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatro.view.RatioCardView;
import com.tallatro.wallpaper.ui.views.WallpaperPreviewLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one wallpaper item under a ConstraintLayout root. Fields are final.
 */
public final class WallpaperItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final WallpaperPreviewLayout wallpaperPreview;

  @NonNull
  public final RatioCardView ratioCard;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * nameText and statusText are both AppCompatTextView, while priceText is a plain TextView.
   * Swapping name and status still compiles, so keep this order.
   */
  public WallpaperItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView previewImage, @NonNull WallpaperPreviewLayout wallpaperPreview,
      @NonNull RatioCardView ratioCard, @NonNull AppCompatTextView nameText,
      @NonNull TextView priceText, @NonNull AppCompatTextView statusText) {
    this.rootLayout = rootView;
    this.background = background;
    this.previewImage = previewImage;
    this.wallpaperPreview = wallpaperPreview;
    this.ratioCard = ratioCard;
    this.nameText = nameText;
    this.priceText = priceText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
