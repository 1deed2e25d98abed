/*
 * Inflates category_circle_item, looks up its title text and round thumbnail by id, and keeps them
 * with the LinearLayout root; getRoot() returns that root.
 */
package cool.wallpapers.themes.widget.icon.background.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tallatro.view.CircleImageView;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * A category shown as a round thumbnail with its title.
 */
public final class CategoryCircleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final CircleImageView thumbIV;

  public CategoryCircleItemBinding(@NonNull LinearLayout root, @NonNull TextView titleTV, @NonNull CircleImageView thumbIV) {
    this.root = root;
    this.titleTV = titleTV;
    this.thumbIV = thumbIV;
  }

  @NonNull
  public static CategoryCircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params. The view is then
    // added by hand only when attachToParent is true, and in that case parent must not be null.
    View view = inflater.inflate(R.layout.category_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    int id;
    id = R.id.titleTV;
    TextView titleTV = ViewBindings.findChildViewById(view, id);
    // A missing view throws at once with its resource name; by that point the view may already be
    // attached to parent.
    if (titleTV == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    id = R.id.thumbIV;
    CircleImageView thumbIV = ViewBindings.findChildViewById(view, id);
    if (thumbIV == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new CategoryCircleItemBinding((LinearLayout) view, titleTV, thumbIV);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
