/*
 * Inflates category_section_item and keeps its LinearLayout root together with the section title
 * and the RecyclerView for the section's categories, both found by id under the root.
 */
package cool.wallpapers.themes.widget.icon.background.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * One category section: its title and the grid of its categories.
 */
public final class CategorySectionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final RecyclerView categoriesRV;

  public CategorySectionItemBinding(@NonNull LinearLayout root, @NonNull TextView titleTV, @NonNull RecyclerView categoriesRV) {
    this.root = root;
    this.titleTV = titleTV;
    this.categoriesRV = categoriesRV;
  }

  @NonNull
  public static CategorySectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, the new view is added to parent before the id checks run. So
    // parent must be non-null, and a failed check leaves the view attached.
    View view = inflater.inflate(R.layout.category_section_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    int id;
    id = R.id.titleTV;
    // findChildViewById searches only below the root, so the root itself can never be returned as
    // titleTV.
    TextView titleTV = ViewBindings.findChildViewById(view, id);
    if (titleTV == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    id = R.id.categoriesRV;
    RecyclerView categoriesRV = ViewBindings.findChildViewById(view, id);
    if (categoriesRV == null) {
      // The message ends with the entry name, such as id/categoriesRV.
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new CategorySectionItemBinding((LinearLayout) view, titleTV, categoriesRV);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
