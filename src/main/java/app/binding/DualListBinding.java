/*
 * Inflates the dual_list layout and wraps its RecyclerView root in a binding with two list fields.
 * inflate hands the inflated view to bind, which casts it to RecyclerView to build the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.recyclerview.widget.RecyclerView;

public final class DualListBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final RecyclerView firstList;
  @NonNull
  public final RecyclerView secondList;
  
  public DualListBinding(@NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, reaches bind; it is added to
    // parent afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.dual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualListBinding bind(@NonNull View rootView) {
    // Explicit check, because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DualListBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return firstList;
  }
}
