/*
 * Wraps a layout whose root is a single text view. inflate casts that root straight to TextView
 * with no child lookups, and getRoot returns the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * Binding for the header row of the set-wallpaper success list: one text.
 */
public final class ItemSetWpSuccessHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public ItemSetWpSuccessHeaderBinding(@NonNull TextView root) {
    this.root = root;
  }

  /**
   * There is no bind and no parentless overload. A layout root that is not a TextView fails the
   * cast with ClassCastException, and attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemSetWpSuccessHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_set_wp_success_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new ItemSetWpSuccessHeaderBinding((TextView) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
