/*
 * Holds two HorizontalRecyclerView references, the root and recyclerView. The constructor does not
 * check whether they differ, so both fields may refer to the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.HorizontalRecyclerView;

public final class DualRecyclerBinding implements ViewBinding {
  @NonNull
  public final HorizontalRecyclerView rootView;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  public DualRecyclerBinding(@NonNull HorizontalRecyclerView rootView,
      @NonNull HorizontalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
