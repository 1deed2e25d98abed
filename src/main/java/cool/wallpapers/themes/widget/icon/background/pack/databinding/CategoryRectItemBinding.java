/*
 * Inflates category_rect_item and wraps its FrameLayout root with the title TextView and the
 * RatioImageView thumbnail, both found by id; getRoot() returns the frame.
 */
package cool.wallpapers.themes.widget.icon.background.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tallatro.view.RatioImageView;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * A category shown as a thumbnail of a set ratio with its title over it.
 */
public final class CategoryRectItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final RatioImageView thumbIV;

  public CategoryRectItemBinding(@NonNull FrameLayout root, @NonNull TextView titleTV, @NonNull RatioImageView thumbIV) {
    this.root = root;
    this.titleTV = titleTV;
    this.thumbIV = thumbIV;
  }

  @NonNull
  public static CategoryRectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // attaching. Attaching happens afterwards only when asked, and then parent must not be null.
    View view = inflater.inflate(R.layout.category_rect_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    int id;
    id = R.id.titleTV;
    TextView titleTV = ViewBindings.findChildViewById(view, id);
    // Lookups run title first, then thumbnail, and the first missing one throws with its resource
    // name.
    if (titleTV == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    id = R.id.thumbIV;
    RatioImageView thumbIV = ViewBindings.findChildViewById(view, id);
    if (thumbIV == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    // The root is cast, so a layout whose root is not a FrameLayout fails here with
    // ClassCastException.
    return new CategoryRectItemBinding((FrameLayout) view, titleTV, thumbIV);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
