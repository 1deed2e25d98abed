/*
 * Binds the push-wallpaper dialog layout: a ConstraintLayout holding a background view, a close
 * image, a wallpaper preview layout, a ratio card, and title, author and apply texts. inflate
 * builds the layout without attaching it, adds it to the parent on request and passes it to bind.
 * bind looks up each child by ID in a fixed order and either returns a binding holding all seven
 * or throws with the resource name of the first one missing.
 */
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

public final class WallpaperItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WallpaperPreviewLayout previewView;

  @NonNull
  public final RatioCardView radioView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvApply;

  /**
   * tvTitle and tvApply are both AppCompatTextView, while tvAuthor is a plain TextView.
   * Swapping name and status still compiles, so keep this order.
   */
  public WallpaperItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView ivClose, @NonNull WallpaperPreviewLayout previewView,
      @NonNull RatioCardView radioView, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvAuthor, @NonNull AppCompatTextView tvApply) {
    this.rootLayout = rootView;
    this.background = background;
    this.ivClose = ivClose;
    this.previewView = previewView;
    this.radioView = radioView;
    this.tvTitle = tvTitle;
    this.tvAuthor = tvAuthor;
    this.tvApply = tvApply;
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params while the explicit addView below
    // does the adding; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_push_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so breaking out leaves id at the missing view; for
    // example, with preview_view absent, background and iv_close are found and the error names
    // preview_view.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.preview_view;
      WallpaperPreviewLayout previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }
      id = R.id.radio_view;
      RatioCardView radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }
      id = R.id.tv_apply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }
      // The root itself must be a ConstraintLayout, or this cast throws.
      return new WallpaperItemBinding((ConstraintLayout) rootView, background, ivClose, previewView, radioView, tvTitle, tvAuthor, tvApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a NullPointerException whose message ends with the full resource name in
    // package:id/name form, such as the entry tv_author when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout that bind cast from rootView.
    return rootLayout;
  }

}
