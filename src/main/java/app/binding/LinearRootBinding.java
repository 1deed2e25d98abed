/*
 * Binds a layout whose only tracked view is its LinearLayoutCompat root. inflate creates the view,
 * attaches it only when asked, and passes it to bind. bind checks for null and wraps the cast root
 * without any child lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class LinearRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public LinearRootBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_parallax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // Explicit null guard: a null root fails here with the message rootView instead of producing a
    // binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayoutCompat.
    return new LinearRootBinding((LinearLayoutCompat) rootView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
