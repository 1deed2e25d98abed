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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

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

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }
      id = R.id.wallpaper_preview;
      WallpaperPreviewLayout wallpaperPreview = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperPreview == null) {
        break missingId;
      }
      id = R.id.ratio_card;
      RatioCardView ratioCard = ViewBindings.findChildViewById(rootView, id);
      if (ratioCard == null) {
        break missingId;
      }
      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      return new WallpaperItemBinding((ConstraintLayout) rootView, background, previewImage, wallpaperPreview, ratioCard, nameText, priceText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
