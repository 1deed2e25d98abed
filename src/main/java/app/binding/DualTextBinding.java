/*
 * Binds the dual_text layout, whose root is itself an AppCompatTextView. bind stores that one view
 * in both rootView and firstText, so the two fields are the same object whenever the binding is
 * built through bind or inflate.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class DualTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView firstText;

  public DualTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  @NonNull
  public static DualTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualTextBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check gives a null argument a
    // NullPointerException naming rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DualTextBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
